package model;

public class Link {

	/**
	 * Whether this link activates (true) or inhibits (false)
	 * the connecting node.
	 */
	public boolean m_active;
	/**
	 * Target node; the default strategy stores the link on its regulator.
	 */
	public Node m_connectingNode;
		
	public Link(){

	}

}
