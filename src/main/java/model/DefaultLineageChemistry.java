package model;

public class DefaultLineageChemistry extends ILineageChemistryStrategy {

	public DefaultLineageChemistry(){

	}

	/**
	 * This method determine the time step in the network
	 * when one of the output nodes becomes active.
	 * 
	 * @param aModel Model of gene regulatory network
	 */
	public int timeStepWhereOutputNodeActive(ModelNetwork aModel)
	{
		int divideGene=aModel.getDivisionNode();
		int differentiateGene=aModel.getDifferentiateNode();
		int dieGene=aModel.getDeathNode();
		// Division is checked first, then differentiation, then death. Once the division gene is
		// ever active, the others are not examined even if they activate earlier. The matching
		// setCell call marks the model before returning.
		int first_timestep_where_gene_active = -1;	
	
		//Check the additional 3 states and record first state active
		if (divideGene>=0){
		if (divideGene<aModel.m_nodes.length){
		for (int j=0;j<aModel.m_nodes[divideGene].m_activation_history.length;j++){
			if (aModel.m_nodes[divideGene].m_activation_history[j]==Gene.ACTIVATED){
				aModel.setCellDivided();
				first_timestep_where_gene_active=j;
				return first_timestep_where_gene_active;
			}
		}
		}
		}
	
		if (differentiateGene>=0){
		if (differentiateGene<aModel.m_nodes.length){
		if (first_timestep_where_gene_active==-1){
		for (int j=0;j<aModel.m_nodes[differentiateGene].m_activation_history.length;j++){
			if (aModel.m_nodes[differentiateGene].m_activation_history[j]==Gene.ACTIVATED){
				aModel.setCellDifferentiated();
				first_timestep_where_gene_active=j;
				return first_timestep_where_gene_active;
			}
		}
		}
		}
		}
	
		if (dieGene>=0){		
		if (dieGene<aModel.m_nodes.length){
		if (first_timestep_where_gene_active==-1){
		for (int j=0;j<aModel.m_nodes[dieGene].m_activation_history.length;j++){
			if (aModel.m_nodes[dieGene].m_activation_history[j]==Gene.ACTIVATED){
				aModel.setCellDeath();
				first_timestep_where_gene_active=j;
				return first_timestep_where_gene_active;
			}
		}
		}
		}
		}else{
			// A negative death node id returns -1 here; -1 also means no output node ever
			// activates.
			return -1;//gene does not exist
		}
		
		return -1;
	}
}
