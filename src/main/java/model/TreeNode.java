package model;

/**
 * The Node represents the parent objects that enclose the various nodes in the Tree.  It contains various methods for
 * getting and setting the parent of the Node, traversing the contents of the Node.
 * 
 */

public class TreeNode {

	private ModelNetwork m_value;  //A reference to the model of the Tree
	private int m_parent;
	private int m_id;
	/**
	 * Shared by every tree and never reset, so ids start at 1 and stay unique across all trees.
	 */
	public static int initial_id = 1;  //the id given to the next node created
	protected TreeNode m_leftChild; //pointer to the left child
	protected TreeNode m_rightChild; //pointer to the right child
	
	/**
	* TreeNode constructor.
	*/
	
	TreeNode(ModelNetwork network) {
		   m_value = network;
		   m_leftChild = null;
		   m_rightChild = null;
		   m_id = initial_id;
		   // A new node is its own parent until setParent is called.
		   m_parent = m_id;
		   initial_id++;
	}
	
	/**
	 * Returns the next id, one more than the number of nodes made. After three nodes it returns 4.
	 */
	public static int getNumOfNodes(){
		return initial_id;
	}
	
	/**
	* Sets value of the TreeNode.
	* @param network
	*/
	
	public void setValue(ModelNetwork network) {
		m_value = network;
		
	}
	
	/**
	* Sets parent of the given TreeNode.
	* 
	* @param parent
	*/
	
	public void setParent(int parent) {
		m_parent = parent;
		
	}
	
	/**
	* Sets the right child of the TreeNode.
	* 
	* @param node
	*/
	
	public void setRightChild(TreeNode node) {
		m_rightChild = node;
	}
	
	/**
	* Sets the left child of the TreeNode.
	*
	* @param node
	*/
	
	public void setLeftChild(TreeNode node) {
		m_leftChild = node;
			
	}
	
	/** Gets the value of the TreeNode.
	* 
	* @return m_value
	*/
	
	public ModelNetwork value(){
		return m_value;
	}
	
	/**
	* Gets the id of the TreeNode.
	* 
	* @return m_id
	*/
	
	public int id(){
		return m_id;
	}
	
	/**
	* Gets the parent of the TreeNode
	*
	* @return m_parent
	*/
	
	public int parent(){
		return m_parent;
	}
	
	/**
	* Gets the rightChild of the TreeNode.
	*
	* @return m_rightChild
	*/
	
	public TreeNode getRightChild() {
		return m_rightChild;
	}
	
	/** Gets the leftChild of the TreeNode.
	*
	* @return m_leftChild
	*/
	
	   public TreeNode getLeftChild() {
		      return m_leftChild;
	   }
	
	   /**
	   * Appends the pre order traversal of the nodes to result[0].
	   *
	   * @param node the current node whose information children is being retrieved recursively.
	   * @param result holds the cumulative information on pre order traversal
	   */
	 
	   public void preOrderTraversal(TreeNode node,String []result){
		      // result[0] should start as an empty string, here and in the other traversals. A
		      // null start is appended as the text "null".
		      if(node == null){
			 return;
		      }
		      
		      result[0] += " " + node.value();
		      preOrderTraversal(node.getLeftChild(),result);
		      preOrderTraversal(node.getRightChild(),result);   
	   }
	   
	   /**
	   * Appends the post order traversal of the nodes to result[0].
	   *
	   * @param node the current node whose information children is being retrieved recursively.
	   * @param result holds the cumulative information on post order traversal
	   */
	   
	   public void postOrderTraversal(TreeNode node,String[] result) {
		      if (node == null) { 
			 return;
		      }
		      postOrderTraversal(node.getLeftChild(),result);
		      postOrderTraversal(node.getRightChild(),result);
		     
		      result[0] += " " + node.value();
	
	   }
	   
	   /**
	   * Appends the in order traversal of the nodes to result[0].
	   *
	   * @param node the current node whose information children is being retrieved recursively.
	   * @param result holds the cumulative information on in order traversal
	   */

	   public void inOrderTraversal(TreeNode node,String[] result) {
		      if (node == null) {
			 return;
		      }
		      inOrderTraversal(node.getLeftChild(),result);
		      ModelNetwork networkResult = node.value();
		      String status = new String();
		      // The cell state holds one value, so at most one of these checks matches.
		      if(networkResult.hasCellDied()){
		    	  status = "X";
		      }
		      if(networkResult.hasCellDifferentiated()){
		    	  status = "D";
		      }
		      if(networkResult.hasCellDivided()){
		    	  status = "Div";
		      }
		      // Appends " id(status):parent", for example " 3(Div):1". A neutral cell gives empty
		      // parentheses.
		      result[0] += " " + node.m_id + "(" + status + "):" + node.m_parent;
		      inOrderTraversal(node.getRightChild(),result);
		   }
		      
		   /**
		   * Gets the node at a particular id.
		   *
		   * @return  a TreeNode at a particular id.
		   * @param node the current node whose information children is being retrieved recursively.
		   * @param id the id of the node being searched for
		   */
	   
		   public TreeNode getNode(TreeNode node,int id){
			   // Checks this node first, then the left subtree, then the right. Returns null when
			   // the id is not in the subtree.
			   TreeNode tempNode = node;
			      if(tempNode == null){
				 return null;
			      }
			      boolean foundYet = false;
			      if(node.m_id == id){
			    	  foundYet = true;
			    	  return tempNode;
			      }
			     
			      int counter = node.parent();
			      
			      if(!foundYet && counter <= getNumOfNodes()){
	
			    	  tempNode = getNode(node.getLeftChild(),id);
			    	  counter++;
			    	  if(tempNode != null){
			    		  foundYet = true;
				    	     
			    	  }
			    	  else if(node.m_id == id){
			    		  
			    		  tempNode = node;
				    	  foundYet = true;
				    	  counter++;
			    	  }
			    	  if(!foundYet){
			    		  tempNode = getNode(node.getRightChild(),id);
			    		  counter++;
			    	  }
			    	  if(tempNode != null){
					   foundYet = true;
				    	      	       return tempNode;
			    	   }
			     }
			      return tempNode;
	   }
          
}
