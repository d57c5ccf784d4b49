package model;

/**
 * The cell lineage tree. Each cell is a TreeNode holding its own network, whose
 * output genes decide, when the cell is made, whether it divides, differentiates,
 * dies or does none of these.
 */
public class ModelLineage {
	private TreeNode m_root;
	private int m_depth;

	public ModelLineage(ModelNetwork aZygote){
		m_root = makeCell(aZygote);
		m_depth = 0;
	}

	private TreeNode makeCell(ModelNetwork aNetwork){
		aNetwork.timeStepWhereOutputNodeActive();
		return new TreeNode(aNetwork);
	}

	/**
	 * Grows the tree by one level: each leaf whose cell divided gets a left and a right child.
	 */
	public void buildLineageTree(){
		divideLeaves(m_root);
		m_depth++;
	}

	private void divideLeaves(TreeNode aCell){
		if (aCell.getLeftChild()!=null){
			divideLeaves(aCell.getLeftChild());
			divideLeaves(aCell.getRightChild());
			return;
		}
		ModelNetwork parent = aCell.value();
		if (!parent.hasCellDivided()){
			return;
		}
		int step = parent.timeStepWhereOutputNodeActive();
		aCell.setLeftChild(makeChild(aCell,parent.getInputNodeLeft(),step));
		aCell.setRightChild(makeChild(aCell,parent.getInputNodeRight(),step));
	}

	/**
	 * The child is seeded from the parent's state at the step where it divided, and its own
	 * input gene is switched on at the first time step.
	 */
	private TreeNode makeChild(TreeNode aParent,int aInputGene,int aStep){
		ModelNetwork child = ModelNetwork.setInitialActivationsExceptInputAndOutputNodes(aParent.value(),null,aStep);
		child.setState(aInputGene,0,true,false);
		TreeNode cell = makeCell(child);
		cell.setParent(aParent.id());
		return cell;
	}

	public int getDepth(){
		return m_depth;
	}

	public TreeNode root(){
		return m_root;
	}

	public TreeNode getNode(int aId){
		return m_root.getNode(m_root,aId);
	}

	/**
	 * Prints and returns the in order traversal of the tree.
	 */
	public String output(){
		String[] result = {""};
		m_root.inOrderTraversal(m_root,result);
		System.out.println(result[0]);
		return result[0];
	}

	public void statisticsForCell(int aId){
		System.out.println(statisticsForCellString(aId));
	}

	public String statisticsForCellString(int aId){
		TreeNode cell = getNode(aId);
		if (cell==null){
			return noCell(aId);
		}
		ModelNetwork network = cell.value();
		String fate = "none yet";
		if (network.hasCellDivided()){
			fate = "divided";
		}else if (network.hasCellDifferentiated()){
			fate = "differentiated";
		}else if (network.hasCellDied()){
			fate = "died";
		}
		return new StringBuffer("Cell id is ").append(cell.id()).append("\r\n")
			.append("Parent cell id is ").append(cell.parent()).append("\r\n")
			.append("Cell fate is ").append(fate).append("\r\n")
			.append("Time step where output action occured is ").append(network.timeStepWhereOutputActionOccured())
			.toString();
	}

	public void expressionGraphForCell(int aId){
		System.out.println(expressionGraphForCellString(aId));
	}

	/**
	 * The cell's activation history, one row per gene, laid out as ModelNetwork.printState.
	 * Lines are separated with CRLF, as in the save file.
	 */
	public String expressionGraphForCellString(int aId){
		TreeNode cell = getNode(aId);
		if (cell==null){
			return noCell(aId);
		}
		Node[] nodes = cell.value().getNodes();
		StringBuffer graph = new StringBuffer();
		for (int i=0;i<nodes.length;i++){
			if (i>0){
				graph.append("\r\n");
			}
			graph.append("Gene ").append(nodes[i].sequence()).append(" ").append(nodes[i].id())
				.append(" Regulating ").append(nodes[i].getRegulated()).append("\t\t|");
			for (int j=0;j<nodes[i].m_activation_history.length;j++){
				graph.append(nodes[i].m_activation_history[j] ? "1 " : "0 ");
			}
		}
		return graph.toString();
	}

	private String noCell(int aId){
		return "There is no cell with id "+aId;
	}
}
