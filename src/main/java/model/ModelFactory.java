package model;

/**
 * The model factory which uses strategies to build the models: the artificial
 * genome, the network built from it and the lineage tree grown from that network.
 */
public class ModelFactory {

	public ModelAG makeModelAG(String aSequence,int aBase,int aGeneLength,int aInhib){
		return new ModelAG(aSequence,aBase,aGeneLength,aInhib);
	}

	public ModelAG makeModelAG(int aSeed,int aSize,int aBase,int aGeneLength,int aInhib){
		return new ModelAG(aSeed,aSize,aBase,aGeneLength,aInhib);
	}

	/**
	 * Builds the network through the genome's chemistry strategy.
	 */
	public ModelNetwork makeNetworkFromAGModel(ModelAG aAG,int aTimesteps){
		return aAG.m_agChemistry.getNetwork(aTimesteps,aAG);
	}

	/**
	 * Sets the input and output genes on a copy of the network, so the given
	 * network stays as built, switches the active gene on at the first time step
	 * and returns a lineage whose zygote holds that copy.
	 */
	public ModelLineage makeLineageTreeModel(ModelNetwork aNetwork,int aLeftInput,int aRightInput,int aDivision,int aDifferentiate,int aDeath,int aActive){
		ModelNetwork network = new ModelNetwork(aNetwork);
		network.setInputNodeLeft(aLeftInput);
		network.makeGeneInputGene(aLeftInput);
		network.setInputNodeRight(aRightInput);
		network.makeGeneInputGene(aRightInput);
		network.setDivisionNode(aDivision);
		network.setDifferentiateNode(aDifferentiate);
		network.setDeathNode(aDeath);
		network.setState(aActive,0,true,false);
		return new ModelLineage(network);
	}
}
