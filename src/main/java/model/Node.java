package model;

import java.util.ArrayList;

/**
 * This class represents a Node within the modelled genetic network that contains a genetic sequence as well
 * as an activation history which exists for a certain number of time steps.
 *
 * The user can also retrieve all the Nodes that the node regulates (that it is connected to) within the network. 
 *
 */

public class Node extends Gene{

	/* The activation history of a node spread across the number of time steps of a genetic network.*/
	public boolean [] m_activation_history;
	/* An ArrayList of the connections to the Node.*/
	public ArrayList m_links;
	/* Is the Node marked meaning that it was either added or removed.*/
	public boolean m_marked = false;
	/* Is the Node a constitutive gene meaning that it is always on.*/
	public boolean m_constitutive = false;
	
	/** 
	 *  Creates a new Node object.
	 *  
	 * @param aGeneSequence
	 * @param aTimeSteps
	 */
	
	public Node(int []aGeneSequence,int aTimeSteps){
		super(aGeneSequence);
		m_activation_history = new boolean[aTimeSteps];
		
		for(int i =0; i < aTimeSteps; i++){
			m_activation_history[i] = false;
		}
		
		m_links = new ArrayList();
	}
	
	/**
	 * Leaves m_activation_history null. It must be set with setTimeSteps or setActivationHistory
	 * before use.
	 */
	public Node(){
		
		m_links = new ArrayList();

	}
	
	/**
	 * Deep copy in two passes: every node is created first so the second pass can point the links
	 * at the copies. Activation values are not copied; each copy gets an all-off history of the
	 * same length.
	 */
	public static Node [] copyAll(Node [] aNodes){
		Node [] nodes = new Node[aNodes.length];
		for(int i =0; i < aNodes.length; i++){
			nodes[i] = new Node();
			nodes[i].setSequence(aNodes[i].sequence(0));

			nodes[i].m_activation_history = new boolean[aNodes[i].m_activation_history.length];
			if(aNodes[i].isInputGene()){
				nodes[i].setAsInputGene();
			}
			
			if(aNodes[i].isOutputGene()){
				nodes[i].setAsOutputGene();
			}
			nodes[i].m_marked = aNodes[i].m_marked;
			nodes[i].m_constitutive = aNodes[i].m_constitutive;
		}
		
		// rebuild the links so that they point at the copied nodes
		for(int i =0; i < aNodes.length; i++){
			for(int j =0; j < aNodes[i].m_links.size(); j++){
				Link l = (Link)aNodes[i].m_links.get(j);
				Node n = l.m_connectingNode;
				boolean status = l.m_active;
				// A target's array slot is its id modulo the array length, so ids must match
				// positions modulo that length. For example, with 5 nodes, id 7 links to slot 2.
				int index = n.id() % aNodes.length;
				
				Link newlink = new Link();
				newlink.m_active = status;
				newlink.m_connectingNode = nodes[index];
				nodes[i].m_links.add(newlink);
			}
		}
		
		return nodes;
	}
	
	public int getTimeSteps(){
		return m_activation_history.length;
	}
	
	public void setSequence(int [] aGeneSequence){
		String sequence = new String();
		// Digits are joined with no separator, so {1,0,2} becomes "102", and {12,3} and {1,23}
		// both give "123".
		for(int i =0; i < aGeneSequence.length; i++){
			sequence += aGeneSequence[i];
		}
		super.setSequence(sequence);
	}
	
	public void setTimeSteps(int aTimeSteps){
		m_activation_history = new boolean[aTimeSteps];
		
		for(int i =0; i < aTimeSteps; i++){
			m_activation_history[i] = false;
		}
	}
	
	public void setRegulatedLinks(ArrayList aLinks){
		// Appends to the existing links and keeps the same Link objects rather than copies.
		for(int i = 0; i< aLinks.size(); i++){
			m_links.add(aLinks.get(i));
		}
	}
	
	public void setActivationHistory(boolean[] aActivationHistory){
		m_activation_history = new boolean[aActivationHistory.length];
		for(int i = 0; i < aActivationHistory.length; i++){
			m_activation_history[i] = aActivationHistory[i];
		}
	}
	
	public void setConstitutive(boolean aConstitutive){
		m_constitutive = aConstitutive;
	}
	
	/**
	 *  Adds a connection to another node.
	 */
	
	public void addRegulated(Link aLink){
		m_links.add(aLink);
	}
	
	/**
	 *  Removes all the connections from a Node.
	 * 
	 */
	
	public void removeAllRegulatedLinks(){
		// Replaces the list, so a reference to m_links taken earlier keeps the old links.
		m_links = new ArrayList();
	}
	
	public int numberOfRegulatedLinks(){
		return m_links.size();
	}
	
	/**
	 * Returns the list of all nodes that is regulated.
	 * 
	 * @return regulatedGenes of the node.
	 */
	
	public String getRegulated(){
		// Each link gives "id:T " or "id:F " with a trailing space. A node with no links gives an
		// empty string.
		String regulatedGenesId = new String();
		for(int i = 0 ; i < m_links.size(); i++){
			Link link = (Link)m_links.get(i);
			String status = new String();
			
			if(link.m_active)
				status = "T";
			else
				status = "F";
			regulatedGenesId += link.m_connectingNode.id() + ":" + status + " ";
		}
		return regulatedGenesId;
	}

}
