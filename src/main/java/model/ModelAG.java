package model;

import java.util.ArrayList;
import java.util.Random;

/**
 * The artificial genome: a sequence of digits below a base, in which each
 * TATA box marks the start of a gene of a fixed length.
 */
public class ModelAG {
	public int m_seed;
	public int[] m_seq;
	public int m_ag_base;
	public int m_gene_length;
	/* The digit values that make a link inhibit rather than activate.*/
	public ArrayList m_inhib_values;
	/* The position of the first digit of each gene in m_seq.*/
	public ArrayList m_gene_loc;
	/* Filled when a network is built from this genome.*/
	public Node[] m_genes;
	public IAGChemistryStrategy m_agChemistry = new DefaultAGChemistryStrategy();

	/**
	 * Creates a genome from a sequence in which each character is one digit.
	 */
	public ModelAG(String aSequence,int aBase,int aGeneLength,int aInhib){
		m_seq = new int[aSequence.length()];
		for (int i=0;i<aSequence.length();i++){
			m_seq[i] = Integer.parseInt(Character.toString(aSequence.charAt(i)));
		}
		init(aBase,aGeneLength,aInhib);
	}

	/**
	 * Creates a random genome of aSize digits below aBase from the given seed.
	 */
	public ModelAG(int aSeed,int aSize,int aBase,int aGeneLength,int aInhib){
		m_seed = aSeed;
		Random random = new Random(aSeed);
		m_seq = new int[aSize];
		for (int i=0;i<aSize;i++){
			m_seq[i] = random.nextInt(aBase);
		}
		init(aBase,aGeneLength,aInhib);
	}

	private void init(int aBase,int aGeneLength,int aInhib){
		m_ag_base = aBase;
		m_gene_length = aGeneLength;

		// The values 0 to aInhib-1 inhibit; 0 leaves the list empty, so every link activates.
		m_inhib_values = new ArrayList();
		for (int i=0;i<aInhib;i++){
			m_inhib_values.add(Integer.valueOf(i));
		}

		// A gene starts right after each TATA box and the search goes on after the gene's last
		// digit. A gene that would run past the end of the sequence is not taken.
		m_gene_loc = new ArrayList();
		String sequence = strGenomeRepresentation();
		int box = sequence.indexOf(Gene.TATA_BOX);
		while (box!=-1 && box+Gene.TATA_BOX.length()+aGeneLength<=m_seq.length){
			int loc = box+Gene.TATA_BOX.length();
			m_gene_loc.add(Integer.valueOf(loc));
			box = sequence.indexOf(Gene.TATA_BOX,loc+aGeneLength);
		}
	}

	/**
	 * Returns the digits of the sequence as one string.
	 */
	public String strGenomeRepresentation(){
		StringBuffer sequence = new StringBuffer();
		for (int i=0;i<m_seq.length;i++){
			sequence.append(m_seq[i]);
		}
		return sequence.toString();
	}
}
