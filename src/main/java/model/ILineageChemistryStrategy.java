package model;

/**
 * The default implementation returns -1 when no output node activates.
 */
public abstract class ILineageChemistryStrategy {

	/**
	 * Default constructor
	 */
	public ILineageChemistryStrategy(){

	}

	/**
	 * This method determine the time step in the network
	 * when one of the output nodes becomes active.
	 * 
	 * @param aModel
	 */
	public abstract int timeStepWhereOutputNodeActive(ModelNetwork aModel);

}
