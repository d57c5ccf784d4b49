package model;

/**
 * This class is intended to allow Networks to define
 * the chemistry procedure for how the network will be run
 * and how states will be passed across the nodes.
 */
public abstract class INetworkChemistryStrategy {

	/**
	 * Default constructor
	 */
	public INetworkChemistryStrategy(){

	}

	/**
	 * Method which wraps up all the requirements for the basic turning
	 * on/off mechanism of the nodes.
	 * 
	 * Checks up until specified start time step,
	 * copy previous, check active and move on.
	 * @param aTimeStep
	 * @param aModel
	 */
	public abstract void update(int aTimeStep, ModelNetwork aModel);

}
