/*
 * Holds its own copy of a gene network's nodes, where each node has an on/off history over
 * m_timesteps steps, and recomputes those histories through a pluggable chemistry strategy.
 * setState writes one activation, reruns the strategy from that step and then notifies observers.
 * The first constructor does the same for step 0. Division, death and differentiation genes are
 * stored as node positions. timeStepWhereOutputNodeActive scans them in that order and records the
 * resulting cell state and step. setInitialActivationsExceptInputAndOutputNodes builds a child
 * network by copying a parent and carrying over which of its internal genes were active.
 */
package model;

import java.util.ArrayList;
import java.util.Iterator;

/** This object represents the model of the network and the effects of mutations on the network and how they are propagate
 *  through the network.
 */
public class ModelNetwork implements Subject{
	public Node [] m_nodes;
	int m_timesteps;
	ArrayList m_observers;
	int m_divisionNode;
	int m_deathNode;
	int m_differentiateNode;
	/**
	 * Holds one of the CELL_* constants, so at most one of hasCellDied, hasCellDivided and
	 * hasCellDifferentiated is true.
	 */
	int m_cellState;
	/**
	 * One past the first step at which an output gene fired, as set by
	 * timeStepWhereOutputNodeActive; 0 means none has been recorded.
	 */
	int m_timeStepWhereOutputActive;
	int m_inputNodeLeft;
	int m_inputNodeRight;
	public static final int CELL_NEUTRAL = -1;
	public static final int CELL_DIVIDED = 0;
	public static final int CELL_DIED = 1;
	public static final int CELL_DIFFERENTIATED = 2;
	public static final int GENE_INACTIVE = -1;

	
	/**
	 * update delegates every recomputation to this strategy instance.
	 */
	INetworkChemistryStrategy m_networkChemistry = new DefaultNetworkChemistry();
	
	public ModelNetwork(Node []aNodes,int aTimesteps){
		m_nodes = Node.copyAll(aNodes);
		m_timesteps = aTimesteps;
		m_observers = new ArrayList();
		m_divisionNode = GENE_INACTIVE;
		m_deathNode = GENE_INACTIVE;
		m_differentiateNode = GENE_INACTIVE;
		m_cellState = CELL_NEUTRAL;
		m_timeStepWhereOutputActive = 0;
		m_inputNodeLeft = 0;
		m_inputNodeRight = 0;
		// The chemistry runs for step 0 before observers are notified, so they see the computed
		// state.
		update(0);
		notifyObservers();
	}
	
	/**
	 * Clears only the fields held here; node flags and activation histories are left as they are.
	 */
	public void resetState(){
		m_divisionNode = GENE_INACTIVE;
		m_deathNode = GENE_INACTIVE;
		m_differentiateNode = GENE_INACTIVE;
		m_cellState = CELL_NEUTRAL;
		m_timeStepWhereOutputActive = 0;
		m_inputNodeLeft = 0;
		m_inputNodeRight = 0;
	}
	
	public void viewNetwork(){
		
		for(int i = 0; i < getNumNodes();i++){
			String s = m_nodes[i].getRegulated();
			String showRegulation = new String();
		
			// Pads the output with tabs: nodes with two or more links get one tab and others get
			// two. A node with no links is replaced below by three tabs.
			if(s.length() > 0 && m_nodes[i].numberOfRegulatedLinks() >= 2){
				showRegulation =  
						new StringBuffer(" -> ").append(m_nodes[i].getRegulated()).append("\t").
					toString();
			}
			else{
				showRegulation =  
						new StringBuffer(" -> ").append(m_nodes[i].getRegulated()).append("\t\t").
					toString();
			}
			if(s.length() == 0){
				showRegulation = "\t\t\t";
			}
			System.out.print(
					new StringBuffer("Gene ").append(m_nodes[i].sequence())
					.append(" ").append(m_nodes[i].id())
					.append(" ").append(showRegulation)
					.toString()
					);
			System.out.println();
		}
	
	}
	
	public ModelNetwork(ModelNetwork aModelNetwork){
		m_nodes = Node.copyAll(aModelNetwork.m_nodes);
		m_timesteps = aModelNetwork.m_timesteps;
		// The observer list is shared with the source, so adding or removing an observer on either
		// network affects both. Unlike the first constructor, this one neither runs update nor
		// notifies.
		m_observers = aModelNetwork.m_observers;
		m_divisionNode = aModelNetwork.m_divisionNode;
		m_deathNode = aModelNetwork.m_deathNode;
		m_differentiateNode = aModelNetwork.m_differentiateNode;
		m_cellState = aModelNetwork.m_cellState;
		m_timeStepWhereOutputActive = aModelNetwork.m_timeStepWhereOutputActive;
		m_inputNodeLeft = aModelNetwork.m_inputNodeLeft;
		m_inputNodeRight = aModelNetwork.m_inputNodeRight;
	}
	
	public void setInputNodeLeft(int aInputNodeLeft){
		m_inputNodeLeft = aInputNodeLeft;
	}
	
	public void setInputNodeRight(int aInputNodeRight){
		m_inputNodeRight = aInputNodeRight;
	}
	
	public boolean hasCellDied(){
		if(m_cellState == CELL_DIED)
			return true;
		else
			return false;
	}
	
	public boolean hasCellDivided(){
		if(m_cellState == CELL_DIVIDED)
			return true;
		else
			return false;
	}
	
	public boolean hasCellDifferentiated(){
		if(m_cellState == CELL_DIFFERENTIATED)
			return true;
		else
			return false;
	}
	
	public void setCellDeath(){
		m_cellState = CELL_DIED;
	}
	
	public void setCellDivided(){
		m_cellState = CELL_DIVIDED;
	}
	
	public void setCellDifferentiated(){
		m_cellState = CELL_DIFFERENTIATED;
	}
	
	/**
	 * Unlike the other state setters, this also clears the recorded output step.
	 */
	public void setCellNeutral(){
		m_cellState = CELL_NEUTRAL;
		m_timeStepWhereOutputActive = 0;
	}
	
	public void setDivisionNode(int aPosition){
		m_divisionNode = aPosition;
		// GENE_INACTIVE or a position at or past getNumNodes() is stored but marks no gene as an output.
		makeGeneOutputGene(aPosition);
	}
	
	public void setDeathNode(int aPosition){
		m_deathNode = aPosition;
		makeGeneOutputGene(aPosition);
	}
	
	public void setDifferentiateNode(int aPosition){
		m_differentiateNode = aPosition;
		makeGeneOutputGene(aPosition);
	}
	
	public int getDivisionNode(){
		return m_divisionNode;
	}
	
	public int getDeathNode(){
		return m_deathNode;
	}
	
	public int getDifferentiateNode(){
		return m_differentiateNode;
	}
	
	public int timeStepWhereOutputActionOccured(){
		return m_timeStepWhereOutputActive;
	}
	
	public int getInputNodeLeft(){
		return m_inputNodeLeft;
	}
	
	public int getInputNodeRight(){
		return m_inputNodeRight;
	}

	public Node [] getNodes(){
		return m_nodes;
	}
	
	public int getNumNodes(){
		return m_nodes.length;
	}
	
	/**
	 *  Returns the number of links within the genetic network.
	 */
	
	public int getNumLinks(){
		int num_links = 0;
		for(int i = 0; i< m_nodes.length;i++){
			// Counts each node's outgoing links, so each link is counted once.
			num_links += m_nodes[i].m_links.size();
		}
		return num_links;
	}
	
	/**
	 *  Returns the average degree of the genes in the network.
	 */
	
	public double getConnectivity(){
		int num_links = getNumLinks();	
		// Average out-degree, for example 6 links over 4 nodes gives 1.5; with no nodes this is
		// 0.0/0, which is NaN.
		return ((double) num_links) / m_nodes.length;
	}
	
	public int getTimeSteps(){
		return m_timesteps;
	}
	
	public ArrayList getObservers(){
		return m_observers;
	}
	
	/**
	 *  Sets the state of a node at a particular time step.
	 * 
	 *  @param node the node whose state is being set
	 *  @param timestep the time step where the nodes state is being set
	 *  @param state the state (true = on / false = off) of the node
	 *  @param marked the marked state in the network in the case a node is being added or deleted
	 *  @return true if the state was set correctly / false otherwise
	 */
	
	
	public boolean setState(int node,int timestep,boolean state,boolean marked){
		// Only upper bounds are checked, so callers must pass non-negative node and step indices.
		if(node < m_nodes.length && timestep < m_timesteps){
			m_nodes[node].m_marked = marked;
			m_nodes[node].m_activation_history[timestep] = state;
			// Recomputes from the changed step before observers are told, so views never see a
			// stale network.
			update(timestep);
			notifyObservers();
			return true;
		}
		else{
			return false;
		}
		
	}
	
	public void makeGeneOutputGene(int aPosition){
		if(m_nodes != null && aPosition >= 0 && m_nodes.length > aPosition ){
			m_nodes[aPosition].setAsOutputGene();
		}

	}
	
	public void makeGeneInputGene(int aPosition){
		if(m_nodes != null && m_nodes.length > aPosition ){
			m_nodes[aPosition].setAsInputGene();
		}

	}
	
	public void printState(){
		for(int i =0; i< getNumNodes();i++){
			System.out.print(
				new StringBuffer("Gene ").append(m_nodes[i].sequence()).
				append(" ").append(m_nodes[i].id()).append(" Regulating ").append(m_nodes[i].getRegulated())
				.append("\t\t|")
					.toString()
				);
			// Prints one 0 or 1 per time step after the gene's label.
			for(int j = 0; j < m_nodes[i].m_activation_history.length;j++){
				if(m_nodes[i].m_activation_history[j])
					System.out.print("1 ");
				else
					System.out.print("0 ");
			}
			System.out.println();
		}
	}
	
	public static ModelNetwork setInitialActivationsExceptInputAndOutputNodes(ModelNetwork aParent,ModelNetwork aChild,int aTimestepWhereOutputGeneActive){
		// The aChild argument is discarded and replaced by a copy of the parent. Node.copyAll
		// gives the copy fresh, all-false histories, and the copy constructor runs no update.
		aChild =  new ModelNetwork(aParent);
		aChild.setCellNeutral();
		for(int i = 0; i < aParent.getNumNodes(); i++){
			if(!aParent.m_nodes[i].isInputGene() && !aParent.m_nodes[i].isOutputGene()){
				// aTimestepWhereOutputGeneActive must be a valid index into the parent's
				// histories. Each active internal gene is switched on at step 0, and each setState
				// call reruns the chemistry and notifies observers.
				if(aParent.m_nodes[i].m_activation_history[aTimestepWhereOutputGeneActive]){
					aChild.setState(i,0,true,false);
				}
			}
		}
		return aChild;
	}
	
	/**
	 * Updates the network for a particular time step of the network.
	 * 
	 * @param aTimeStep
	 */
	
	public void update(int aTimeStep){
		m_networkChemistry.update(aTimeStep, this);

	}
	
	/**
	 * Precedence is division, then differentiation, then death: the first loop that finds an
	 * active step wins and returns. For example, if the division gene never fires and the
	 * differentiation gene fires at step 3, this returns 3, marks the cell differentiated and
	 * stores 4. Positions that are GENE_INACTIVE or out of range skip their loop through the guard
	 * condition. If nothing fires it returns -1 and leaves the cell state unchanged.
	 */
	public int timeStepWhereOutputNodeActive(){
		int divideGene = getDivisionNode();
		int differentiateGene = getDifferentiateNode();
		int dieGene = getDeathNode();
		int first_timestep_where_gene_active = -1;
	
		for(int j = 0; divideGene >= 0 && divideGene < m_nodes.length && j < m_nodes[divideGene].m_activation_history.length; j++){
			if(m_nodes[divideGene].m_activation_history[j]){
				setCellDivided();
				first_timestep_where_gene_active = j;
				m_timeStepWhereOutputActive = j+1;
				return first_timestep_where_gene_active;
			}
		
		}

		for(int j = 0; differentiateGene >= 0 && differentiateGene < m_nodes.length && j < m_nodes[differentiateGene].m_activation_history.length && first_timestep_where_gene_active == -1; j++){
			if(m_nodes[differentiateGene].m_activation_history[j]){
				setCellDifferentiated();
				first_timestep_where_gene_active = j;
				m_timeStepWhereOutputActive = j+1;
				return first_timestep_where_gene_active;
			}
		}
		for(int j = 0; dieGene >= 0 && dieGene < m_nodes.length && j < m_nodes[dieGene].m_activation_history.length && first_timestep_where_gene_active == -1; j++){
			if(m_nodes[dieGene].m_activation_history[j]){
				setCellDeath();
				first_timestep_where_gene_active = j;
				m_timeStepWhereOutputActive = j+1;
				return first_timestep_where_gene_active;
			}	
		}
		return -1;
	}
	

	
	public void addObserver(Observer o){
		m_observers.add(o);
	}
	
	public void removeObserver(Observer o){
		m_observers.remove(o);
	}
	
	/**
	 * Called after construction and after each successful setState.
	 */
	private void notifyObservers(){
		Iterator i = m_observers.iterator();
		while(i.hasNext()){
			// The list is untyped, so any entry that is not an Observer throws ClassCastException
			// here.
			Observer o = (Observer)i.next();
			o.update(this);
		}
	}

}
