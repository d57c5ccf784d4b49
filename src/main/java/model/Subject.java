package model;

/** This interface handles the observers within the program. 
 * 
 * This class connects the model with the observers such as the view through a publish / subscribe pattern.
 */

public interface Subject {
	/**
	 * Registration only; implementers choose when to call Observer.update.
	 */
	public void addObserver(Observer o);
	public void removeObserver(Observer o);
}
