package model;

/** This interface handles the observers within the program e.g. the view of the model. 
 * 
 * The ModelNetwork is sent to the observers so that the changes can be reflected in updated view.
 */
public interface Observer {
	
	/**
	 * When the ModelNetwork is has been recomputed the observer is notified and it updates its display 
	 * and redisplays the network with the updated information reflecting any changes.
	 */

	public void update(Subject m);
}
