package model;

import java.util.ArrayList;

/**
 * This class is intended to allow Artificial Genomes to define
 * the pre-chemistry procedure around Networks.
 */

public abstract class IAGChemistryStrategy {

	/**
	 * Default constructor
	 */
	public IAGChemistryStrategy(){

	}

	/**
	 * A function which translates the sequence of a gene
	 * into the gene product string. This gene product string
	 * will match the regulatory region of some other gene,
	 * thus creating a relationship in the network.
	 * 
	 * @param aGene
	 * @param aBase
	 */
	public abstract String chemistryGeneProduct(Gene aGene,int aBase);
	
	/**
	 * A function which performs mutations of the
	 * artifical genome.
	 * 
	 * @param aAG
	 */
	public abstract ModelAG chemistryPerformMutation(ModelAG aAG);
	
	/**
	 * This function will take an integer value and determine
	 * whether the value equates to an activated gene, or
	 * perhaps an inhibited value in some chart.
	 * 
	 * @param aInhibition
	 */
	public abstract boolean chemistryActivate(int aInhibition,ArrayList aInhibValues);
	
	/**
	 * Network is generated based on the specified sequence.
	 * This method processes the sequence components to
	 * build the network.
	 */
	public abstract ModelNetwork getNetwork(int aSteps,ModelAG aAG);

}
