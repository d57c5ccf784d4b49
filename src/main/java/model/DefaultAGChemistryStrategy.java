package model;

import java.util.ArrayList;

public class DefaultAGChemistryStrategy extends IAGChemistryStrategy {

	public DefaultAGChemistryStrategy(){

	}

	/**
	 * A function which translates the sequence of a gene
	 * into the gene product string. This gene product string
	 * will match the regulatory region of some other gene,
	 * thus creating a relationship in the network.
	 * 
	 * @param aGene A specified gene
	 * @param aBase Base of sequence
	 */
	public String chemistryGeneProduct(Gene aGene,int aBase){
		String strSequence=aGene.sequence();
		String strProduct=new String();
		// Each digit is raised by one and wrapped at the base; with base 4, "0123" becomes "1230".
		// Every position must be a single decimal digit or parseInt throws.
		for (int i=0;i<strSequence.length();i++){
			char letter=strSequence.charAt(i);
			String s = Character.toString(letter);
			int number = Integer.parseInt (s);
			number++;
			number = number % aBase;
			strProduct+=number;
		}
		return strProduct;
	}

	/**
	 * A function which performs mutations of the
	 * artifical genome.
	 * 
	 * @param aAG Reference to the artifical genome model
	 */
	public ModelAG chemistryPerformMutation(ModelAG aAG){
	
		// The genome is returned unchanged.
		return aAG;
	}

	/**
	 * This function will take an integer value and determine
	 * whether the value equates to an activated gene, or
	 * perhaps an inhibited value in some chart.
	 * 
	 * @param aInhibition Representation of inhibition value
	 */
	public boolean chemistryActivate(int aInhibition,ArrayList aInhibValues){		
		// A value activates unless it appears in the inhibition list; with an empty list every
		// value activates.
		Integer n = new Integer(aInhibition);
	
		if (aInhibValues.contains(n)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Network is generated based on the specified sequence.
	 * This method processes the sequence components to
	 * build the network.
	 */
	public ModelNetwork getNetwork(int aSteps,ModelAG aAG){
		int[] seq = aAG.m_seq;
		int ag_base=aAG.m_ag_base;
		ArrayList inhib_values=aAG.m_inhib_values;
		int length=aAG.m_gene_length;
		ArrayList gene_loc=aAG.m_gene_loc;
	
		if (seq==null){
			return null;
		}
	
		int r=0;//Contains the last gene's end point
		//Create the gene array
		Gene.resetGeneCount();
		Node[] genes=new Node[gene_loc.size()];
		for (int y=0;y<gene_loc.size();y++){
			genes[y]=new Node();
		}
		//Extract each gene's sequence and the regulatory region preceding it
		for (int i=0;i<gene_loc.size();i++){
			Integer n=(Integer)gene_loc.get(i);
			int loc=n.intValue();
			int reg_size=0;
	
			String strSequence=new String();
			// The gene is the length digits starting at loc, so loc plus length must lie within
			// seq.
			for (int j=0;j<length;j++){
				strSequence+=seq[loc+j];
			}
			genes[i].setSequence(strSequence);
			genes[i].setTimeSteps(aSteps);
	
			// The region runs from the end of the previous gene up to the TATA box before this
			// gene. A first gene at loc 10 gives 10 - 4 - 0 = 6 digits, seq[0] to seq[5]. A
			// negative size yields an empty region.
			reg_size = loc - Gene.TATA_BOX.length() - r;
			String strRegRegion=new String();
			for (int j=0;j<reg_size;j++){
				strRegRegion+=seq[r+j];
			}
			genes[i].setRegulatoryRegion(strRegRegion);
	
			//Step on
			r = loc + length;
		}
	
	
		//This next array will contain all the reference to the unregulates
		//used up by linking
		ArrayList unregulated=new ArrayList(genes.length);//will store as int
		for (int i=0;i<genes.length;i++){
			unregulated.add(new Integer(i));
		}
	
		for (int i=0;i<genes.length;i++){
			for (int j=0;j<genes.length;j++){
				String productForGeneI=aAG.m_agChemistry.chemistryGeneProduct(genes[i],ag_base);
				String regulatoryRegionForGeneJ=genes[j].regulatoryRegion();
				// Gene i regulates gene j when j's region contains i's product; i equal to j is
				// allowed, so a gene can regulate itself.
				if (regulatoryRegionForGeneJ.indexOf(productForGeneI)!=-1){
					//Gene I regulates gene J
					Link link=new Link();
					link.m_connectingNode=genes[j];
					// Whether the link activates or inhibits depends only on the last digit of the
					// regulating gene's sequence.
					char value=genes[i].sequence().charAt(genes[i].sequence().length()-1);
					//Use inhibition parameters and value to see if gene is active here or not
					int number=Integer.parseInt(Character.toString(value));
					if (aAG.m_agChemistry.chemistryActivate(number,inhib_values)){
						link.m_active=true;
					}else{
						link.m_active=false;
					}
					//Now add the link to the regulated genes
					genes[i].addRegulated(link);
	
					while (unregulated.indexOf(new Integer(j))!=-1){
						int foundPosition=unregulated.indexOf(new Integer(j));
						unregulated.remove(foundPosition);
					}
				}//if matches regulatory region
			}
		}
	
		//Set for returning
		aAG.m_genes=genes;
		return new ModelNetwork(genes,aSteps);
	}
}
