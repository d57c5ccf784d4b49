package model;

import java.awt.Color;
import java.util.ArrayList;

public class Gene {

	public static final boolean ACTIVATED	=	true;
	public static final boolean INHIBITED	=	false;
	
	public static final int GENE_INPUT_SETTING	=	1;
	public static final int GENE_OUTPUT_SETTING	=	2;
	public static final int GENE_DEFAULT_SETTING=	0;
	
	public static final Color DEFAULT_COLOUR	= Color.WHITE;
	/**
	 * Its length is subtracted when a regulatory region is sized.
	 */
	public static final String TATA_BOX		= "0101";
	
	//Used for determining the id of a gene when it is created
	private static int m_gene_count=0;
	
	private String m_identifier;
	private boolean m_active;
	protected String m_sequence;
	/**
	 * Not set by any constructor, so regulatoryRegion() returns null until setRegulatoryRegion is
	 * called.
	 */
	private String m_regulatory_region;
	private int m_id;	
	
	private Color m_colour;
	
	/**
	 * Used for defining the state of the node 
	 * at a point in time
	 * 
	 * GENE_INPUT_SETTING	=	1;
	 * GENE_OUTPUT_SETTING	=	2;
	 * GENE_DEFAULT_SETTING	=	0;
	 */
	private int m_typeOfGene;

	
	public Gene(String strSequence){
		//start in white colour default
		
		m_colour		= new Color(DEFAULT_COLOUR.getRGB());		
		m_active		= false;
				
		//Set the sequence
		m_sequence = new String(strSequence);
		
		m_identifier = new String(TATA_BOX);
		
		//Used for identifying this gene
		m_id = m_gene_count;
		m_gene_count++;
		
		m_regulatedGenes = new ArrayList();
		
		m_typeOfGene	= GENE_DEFAULT_SETTING;
	}
	
	/**
	 * Construct specifying sequence as int array
	 */
	public Gene(int[] aGeneSequence){
		//Convert to String
		String strSequence=new String();
		for (int i=0;i<aGeneSequence.length;i++){
			strSequence+=aGeneSequence[i];
		}
		
		//start in white colour default
		m_colour		= new Color(DEFAULT_COLOUR.getRGB());		
		m_active		= false;
				
		//Set the sequence
		m_sequence = new String(strSequence);
		
		m_identifier = new String(TATA_BOX);
		
		//Used for identifying this gene
		m_id = m_gene_count;
		m_gene_count++;
		
		m_regulatedGenes = new ArrayList();
		
		m_typeOfGene	= GENE_DEFAULT_SETTING;
	}
	
	/**
	 * Reset the gene count so that genes are correctly
	 * ordered. This is needed when creating a model in order to 
	 * reset this count.
	 */
	public static void resetGeneCount(){
		m_gene_count=0;
	}
	
	/**
	 * Construct without specify sequence
	 */
	public Gene(){
		//start in white colour default
		m_colour		= new Color(DEFAULT_COLOUR.getRGB());		
		m_active		= false;
				
		//Set the sequence
		m_sequence = new String();
		
		m_identifier = new String(TATA_BOX);
		
		//Used for identifying this gene
		m_id = m_gene_count;
		m_gene_count++;
		
		m_regulatedGenes = new ArrayList();
		
		m_typeOfGene	= GENE_DEFAULT_SETTING;
	}
	
	/**
	 * Set colour for gene based on current state
	 */
	public void setColour(Color colour){
		m_colour=new Color(colour.getRGB());
	}
	
	/**
	 * Set this gene to be an input gene.
	 */
	public void setAsInputGene(){
		m_typeOfGene=GENE_INPUT_SETTING;
	}
	
	/**
	 * Set this gene to be an output gene.
	 */
	public void setAsOutputGene(){
		m_typeOfGene=GENE_OUTPUT_SETTING;
	}
	
	/**
	 * Sets sequence. 
	 *
	 * @param strSequence
	 */
	public void setSequence(String strSequence){
		// The given string is stored as is, unlike the constructors, which copy it.
		m_sequence=strSequence;
	}
	
	/**
	 * Sets sequence specifying int array 
	 *
	 * @param aGeneSequence
	 */
	public void setSequence(int[] aGeneSequence){
		//Convert to String
		String strSequence=new String();
		for (int i=0;i<aGeneSequence.length;i++){
			strSequence+=aGeneSequence[i];
		}
		m_sequence=strSequence;
	}
	
	/**
	 * Set regulatory region
	 *
	 * @param strRegulatoryRegion
	 */
	public void setRegulatoryRegion(String strRegulatoryRegion){
		m_regulatory_region=strRegulatoryRegion;
	}
	
	/**
	 * Returns id
	 */
	public int id(){
		return m_id;
	}
	
	/**
	 * Returns sequence
	 */
	public String sequence(){
		return m_sequence;
	}
	
	/**
	 * Returns sequence as int array specifying
	 * a dummy value to differentiate between
	 * other function which returns a String
	 */
	public int[] sequence(int dummy){
		// The argument is ignored. Each character must be a decimal digit or parseInt throws.
		int[] intArray = new int[m_sequence.length()];
		for (int i=0;i<m_sequence.length();i++){
			char letter=m_sequence.charAt(i);
			int number = Integer.parseInt (Character.toString(letter));
			intArray[i]=number;
		}
		return intArray;
	}

	
	/**
	 * Returns regulatory_region
	 */
	public String regulatoryRegion(){
		return m_regulatory_region;
	}
	
	/**
	 * Determines if this gene is set to be an input gene.
	 * If so, return true to flag whether this is set to an
	 * input gene or not.
	 */
	public boolean isInputGene(){
		if (m_typeOfGene==GENE_INPUT_SETTING){
			return true;
		}
		return false;
	}
	
	/**
	 * This function determines if this gene is set to an input
	 * gene based on the specified input sequence. If the sequence
	 * matches with the supplied parameter and this gene is an input
	 * gene, return true, else false
	 * 
	 * @param aSequence
	 * @return
	 */
	public boolean isInputGene(String aSequence){
		// Compares the sequence ignoring case; a null aSequence throws NullPointerException.
		if (m_typeOfGene==GENE_INPUT_SETTING && aSequence.equalsIgnoreCase(m_sequence)){
			return true;
		}
		return false;
	}
	
	/**
	 * Determines if this gene is set to be an output gene.
	 * If so, return true to flag whether this is set to an
	 * output gene or not.
	 */
	public boolean isOutputGene(){
		if (m_typeOfGene==GENE_OUTPUT_SETTING){
			return true;
		}
		return false;
	}

	/**
	 * Returns identifier
	 */
	public String identifier(){
		return m_identifier;
	}

	/**
	 * Turn this gene into active mode. 
	 * 
	 */
	public void activate(){
		m_active=true;
	}
	
	/**
	 * Turn this gene into an inhibited state.
	 */
	public void inhibit(){
		m_active=false;
	}

	private ArrayList m_regulatedGenes;
}
