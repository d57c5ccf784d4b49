/*
 * Checks the model classes directly: where genes are found in a genome, how the inhibiting digits
 * set the links, how a cell's fate is picked, and how the lineage grows and seeds its children.
 * Cell ids are read relative to the root because the id counter keeps counting across tests.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ModelTest {

	private static final String SAMPLE = "220101231122010110132201332211201011323230222010123232301220101031322120201011302220133320320101213223203201012321230323301220101230123012201011100";

	private final ModelFactory factory = new ModelFactory();
	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh network from SAMPLE
	 * with base 4, gene length 4, one inhibiting digit and 6 time steps.
	 */
	private final ModelNetwork network = factory.makeNetworkFromAGModel(factory.makeModelAG(SAMPLE,4,4,1),6);

	@Test
	public void factoryBuildsTheLineageOnACopyOfTheNetwork(){
		// Genes 0 and 1 are the left and right inputs, 2 is division, 3 is differentiation, 4 is
		// death, and gene 5 is switched on at step 0.
		ModelLineage lineage = factory.makeLineageTreeModel(network,0,1,2,3,4,5);
		lineage.buildLineageTree();

		// The factory works on a copy, so the shared network keeps its counts and gene 2 is not
		// marked as an output gene.
		assertEquals(10,network.getNumNodes());
		assertEquals(1.1,network.getConnectivity(),1e-9);
		assertFalse(network.getNodes()[2].isOutputGene());
		assertEquals(1,lineage.getDepth());
		int root = lineage.root().id();
		// Children are made left then right, so the left child, which differentiated, gets root+1
		// and the right child, which divided, gets root+2.
		assertEquals(" "+(root+1)+"(D):"+root+" "+root+"(Div):"+root+" "+(root+2)+"(Div):"+root,lineage.output());
		assertEquals(lineage.root().getRightChild(),lineage.getNode(root+2));
	}

	@Test(timeout=10000)
	public void aCellIsFoundOnceInADeepTree(){
		ModelNetwork dividing = factory.makeNetworkFromAGModel(factory.makeModelAG(10,2000,4,4,0),10);
		ModelLineage lineage = factory.makeLineageTreeModel(dividing,0,1,2,3,4,5);
		for (int i=0;i<6;i++){
			lineage.buildLineageTree();
		}
		int root = lineage.root().id();
		// Six levels of division give 1+2+4+8+16+32+64 = 127 cells with ids root to root+126, so
		// the next id must not be found.
		assertEquals(root+126,lineage.getNode(root+126).id());
		assertEquals(null,lineage.getNode(root+127));
	}

	@Test
	public void genesStartAfterEachTataBoxAndMustFitTheSequence(){
		// The second box lies inside the first gene and the last gene runs past the end.
		ModelAG ag = new ModelAG("0101"+"0101"+"0101"+"2222"+"0101"+"23",4,4,0);
		// The search resumes at position 8 after the gene at 4, and the box at 16 would need a
		// gene at 20 to 23, which is past the 22 digits.
		assertEquals(Arrays.asList(4,12),ag.m_gene_loc);

		ModelAG random = new ModelAG(10,100,3,4,0);
		assertTrue(random.strGenomeRepresentation().matches("[0-2]{100}"));
		// The same seed gives the same digits because Random is created from that seed.
		assertEquals(random.strGenomeRepresentation(),new ModelAG(10,100,3,4,0).strGenomeRepresentation());
	}

	@Test
	public void inhibitionSizeListsTheInhibitingDigits(){
		ModelAG ag = new ModelAG(SAMPLE,4,4,2);
		assertEquals(Arrays.asList(0,1),ag.m_inhib_values);
		assertTrue(new ModelAG(SAMPLE,4,4,0).m_inhib_values.isEmpty());

		factory.makeNetworkFromAGModel(ag,6);
		for (Node gene : ag.m_genes){
			// Subtracting '0' turns the gene's last digit character into its value.
			int last = gene.sequence().charAt(gene.sequence().length()-1)-'0';
			for (Object link : gene.m_links){
				// With inhibiting digits 0 and 1, a link is expected to activate exactly when that
				// last digit is 2 or 3.
				assertEquals(last>=2,((Link)link).m_active);
			}
		}
	}

	@Test
	public void divisionWinsOverAnEarlierDeathAndNoFateLeavesTheCellNeutral(){
		Node[] nodes = {new Node(new int[]{1},5),new Node(new int[]{2},5)};
		ModelNetwork network = new ModelNetwork(nodes,5);
		network.setDivisionNode(0);
		network.setDeathNode(1);
		network.setDifferentiateNode(ModelNetwork.GENE_INACTIVE);
		// The copy is taken before any history is set, so no output gene is ever on and the fate
		// stays none yet.
		ModelLineage neutral = new ModelLineage(new ModelNetwork(network));
		// Death is on at step 1, before division at step 3, yet the fate checks division first;
		// the reported step for index 3 is 4.
		network.m_nodes[0].m_activation_history[3] = true;
		network.m_nodes[1].m_activation_history[1] = true;
		ModelLineage divided = new ModelLineage(network);

		assertTrue(divided.statisticsForCellString(divided.root().id()).endsWith("Cell fate is divided\r\nTime step where output action occured is 4"));
		assertTrue(neutral.statisticsForCellString(neutral.root().id()).contains("Cell fate is none yet"));
	}

	@Test
	public void childrenAreSeededFromTheParentAndSwitchOnTheirOwnInputGene(){
		ModelLineage lineage = factory.makeLineageTreeModel(network,0,1,2,3,4,5);
		lineage.buildLineageTree();
		lineage.buildLineageTree();

		ModelNetwork parent = lineage.root().value();
		ModelNetwork left = lineage.root().getLeftChild().value();
		int step = parent.timeStepWhereOutputNodeActive();
		// Input genes 0 and 1 are checked separately, and output genes 2 to 4 must start off; each
		// later gene starts as the parent was at its division step.
		for (int i=2;i<network.getNumNodes();i++){
			boolean seeded = i>4 && parent.m_nodes[i].m_activation_history[step];
			assertEquals(seeded,left.m_nodes[i].m_activation_history[0]);
		}
		assertTrue(left.m_nodes[0].m_activation_history[0]);
		assertFalse(left.m_nodes[1].m_activation_history[0]);

		// A grandchild still switches on the input gene that the zygote named.
		ModelNetwork grandchild = lineage.root().getRightChild().getRightChild().value();
		// The right child switches on input 1, and so does its own right child.
		assertTrue(grandchild.m_nodes[1].m_activation_history[0]);
		assertFalse(grandchild.m_nodes[0].m_activation_history[0]);
	}
}
