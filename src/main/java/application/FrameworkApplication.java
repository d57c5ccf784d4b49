package application;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;

import model.Gene;
import model.ModelAG;
import model.ModelFactory;
import model.ModelLineage;
import model.ModelNetwork;
import model.TreeNode;

/**
 * This example application uses the 3Models framework to 
 * simulate a very simple model of development in the
 * blastula curve.
 * 
 * Artificial genome values are specified. These values 
 * are used to determine the regulatory interactions that 
 * will be found in the genomic regulatory network.
 * A simulation of this network is run to produce state-levels
 * (based on expression values of nodes in the network) which
 * can guide cell behaviour in the lineage tree. Finally,
 * an artificial developmental tree is built for a specified
 * depth, to simulate cell division, differentiation and
 * death events in the cell lineage.
 * 
 */
public class FrameworkApplication {

	/**
	 * The one reader on System.in that every prompt reads, so that answers typed ahead or
	 * piped in are not lost.
	 */
	static BufferedReader br;

	/**
	 * In this method, the user can see the artificial genome.
	 * 
	 * @param aModelAG A reference to the artificial genome.
	 */
	public static void viewAGSequence (ModelAG aModelAG){
		System.out.println("The full sequence is ");
		System.out.println(aModelAG.strGenomeRepresentation());
	}
	
	/**
	 * This method allows the user to view the genomic 
	 * regulatory network.
	 * 
	 * @param aModelNetwork The genomic regulatory network.
	 */
	public static void viewNetwork (ModelNetwork aModelNetwork){
		aModelNetwork.viewNetwork();
	}
	
	/** 
	 * This method allows the user to write the state of
	 * all of the models to a file.
	 * 
	 * @param aModelAG The artificial genome.
	 * @param aModelNetwork The genomic regulatory network.
	 * @param aModelLineage The cell lineage developmental tree.
	 * @throws Exception
	 */
	public static void saveData (ModelAG aModelAG, ModelNetwork aModelNetwork, ModelLineage aModelLineage) throws Exception{
		System.out.print("Enter name of file to write to > ");
		String outputFile = br.readLine();
		
		//Write file
		BufferedWriter out = new BufferedWriter(new FileWriter(outputFile));
	    
		//Write sequence
		out.write("Sequence is\r\n");
		// Lines are ended with CRLF throughout the file.
		out.write(aModelAG.strGenomeRepresentation()+"\r\n\r\n");
		out.write("Seed is "+aModelAG.m_seed+"\r\n");
		
		out.write("Simulated lineage tree results\r\n");
		//Write out tree structure
		out.write(aModelLineage.output()+"\r\n");
		
		//Write out some additional data for each node
		out.write("The parent cell is "+aModelLineage.root().id()+"\r\n");
		// With a root id of 1 and a node count of 7 this gives 6, and the loop below then visits
		// ids 1 to 7 inclusive.
		int numberOfCells=(TreeNode.getNumOfNodes()-aModelLineage.root().id());
		out.write("Current depth is "+aModelLineage.getDepth()+"\r\n");
		out.write("Number of cells is "+numberOfCells+"\r\n\r\n");
		// The upper bound is inclusive, and ids with no node are skipped by the null check below,
		// so gaps in the id range are harmless.
		for (int current_node=aModelLineage.root().id();current_node<=aModelLineage.root().id() + numberOfCells;current_node++){
			TreeNode nodeResult = aModelLineage.getNode(current_node);
			if (nodeResult != null){
				out.write(aModelLineage.statisticsForCellString(current_node)+"\r\n");
				out.write(aModelLineage.expressionGraphForCellString(current_node)+"\r\n");
				out.write("\r\n");
			}
		}
		
		out.close();
		System.out.println("File written!");
	}

	/**
	 * This method allows the user to view the network-based
	 * expression levels for a cell in the developmental tree.
	 * 
	 * @param aModelLineage Lineage tree model.
	 * @throws Exception
	 */
	public static void viewStats (ModelLineage aModelLineage) throws Exception{
		System.out.print("Enter cell id (e.g. 1 for zygote) > ");
		// Non-numeric input throws NumberFormatException, which reaches main and ends the program
		// with status 1.
		int node = Integer.parseInt(br.readLine());
		aModelLineage.statisticsForCell(node);
	}
	
	/**
	 * This method allows the user to view the network-based
	 * expression levels for a cell in the developmental tree.
	 * 
	 * @param aModelLineage Lineage tree model.
	 * @throws Exception
	 */
	public static void viewExpressionGraph(ModelLineage aModelLineage) throws Exception{
		System.out.print("Enter cell id (e.g. 1 for zygote) > ");
		int node = Integer.parseInt(br.readLine());
		aModelLineage.expressionGraphForCell(node);
	}
	
	/**
	 * A tree of a certain depth is built by using the method
	 * of this model class. This method will build the tree
	 * cell by cell until the desired depth is reached.
	 * 
	 * @param aModelLineage Lineage tree model
	 * @return The lineage tree model.
	 * @throws Exception
	 */
	public static ModelLineage getLineageDepth (ModelLineage aModelLineage) throws Exception{
		System.out.print("Enter depth of tree (e.g. 5) > ");
		int desiredDepth = Integer.parseInt(br.readLine());
		
		// One build call per missing level; a desired depth at or below the current depth builds
		// nothing and only prints the tree.
		for (int i=aModelLineage.getDepth();i<desiredDepth;++i){
			aModelLineage.buildLineageTree();
		}

		traverseLineageTree(aModelLineage);
		return aModelLineage;
	}
	
	/**
	 * This method displays the construction of the developmental
	 * tree. The cell id and the depth of the tree are printed.
	 * 
	 * @param aModelLineage Lineage tree model.
	 */
	public static void traverseLineageTree (ModelLineage aModelLineage){
		System.out.println("The current tree is ");
		aModelLineage.output();
		System.out.println("The parent cell is "+aModelLineage.root().id());
		int numberOfCells=(TreeNode.getNumOfNodes()-aModelLineage.root().id());
		System.out.println("Current depth is "+aModelLineage.getDepth());
		System.out.println("Number of cells is "+numberOfCells);
	}
	
	/**
	 * This method is used to create a lineage tree model. 
	 * Gene ids are specified to allocate an identified gene
	 * to particular roles in the tree (such as defining output
	 * actions of division, differentiation and death).
	 * 
	 * @param aFactory Model factory.
	 * @param aNetworkModel Network model.
	 * @param aModelAG Artificial genome.
	 * @return The lineage tree model.
	 * @throws Exception
	 */
	public static ModelLineage CreateLineageModel(ModelFactory aFactory,ModelNetwork aNetworkModel,ModelAG aModelAG) throws Exception{
		//We specify which genes will be input genes and which will be output genes
		ModelLineage lineageModel=null;
		int leftInput=0;
		int rightInput=0;
		int division=0;
		int diff=0;
		int death=0;
		int active=0;

		System.out.println("List of genes");
		// m_genes is filled while the network is built, which is why main only reaches here once a
		// network exists.
		for (int i=0;i<aModelAG.m_genes.length;i++){
			Gene g=aModelAG.m_genes[i];
			System.out.println(g.id()+". "+g.sequence());
		}
		
		System.out.print("Enter the gene id you wish to make as left input (e.g. 0) > ");
		leftInput = Integer.parseInt(br.readLine());
		
		System.out.print("Enter the gene id you wish to make as right input (e.g. 1) > ");
		rightInput = Integer.parseInt(br.readLine());
		
		System.out.print("Enter the gene id you wish to make as division output node (e.g. 2) > ");
		division = Integer.parseInt(br.readLine());
		
		System.out.print("Enter the gene id you wish to make as differentiate output node (e.g. 3) > ");
		diff = Integer.parseInt(br.readLine());
		
		System.out.print("Enter the gene id you wish to make as death output node (e.g. 4) > ");
		death = Integer.parseInt(br.readLine());
		
		System.out.print("Enter the gene id you wish to make active for the first timestep > ");
		active = Integer.parseInt(br.readLine());

		// The entered gene ids are passed on without any range check here.
		lineageModel=aFactory.makeLineageTreeModel(aNetworkModel, leftInput, rightInput, division, diff, death, active);
		return lineageModel;
	}
	
	/**
	 * This method is to build a genomic regulatory network model
	 * for a specified number of timesteps.
	 * 
	 * @param aFactory Model factory.
	 * @param aAGModel Artificial genome model.
	 * @return A genomic regulatory network model.
	 * @throws Exception
	 */
	public static ModelNetwork CreateNetworkModel(ModelFactory aFactory,ModelAG aAGModel) throws Exception{
		//Number of timesteps to run model for
		int timesteps=0;
		//Build a network model from a particular AG sequence
		ModelNetwork model=null;
		System.out.print("Enter timesteps to allocate for the network (e.g. 10) > ");
		timesteps = Integer.parseInt(br.readLine());
		// Zero or negative timesteps give no network; main then prints nothing and the previous
		// network, if any, is replaced by null.
		if (timesteps>0){
			model=aFactory.makeNetworkFromAGModel(aAGModel, timesteps);
			return model;
		}
		return null;
	}
	
	/**
	 * This method is used to create an artificial genome.
	 * The two types are either a pre-specified genome or a
	 * random generated genome.
	 * 
	 * @param aFactory Model factory.
	 * @param aSelectedOption Option to create pre-specified or
	 * a random genome.
	 * @return An artificial genome model.
	 * @throws Exception
	 */
	public static ModelAG CreateAGModel(ModelFactory aFactory,int aSelectedOption) throws Exception{
		String sequence = new String();
		int seed = 0;
		int genome_size = 0;
		int base = 0;
		int gene_length = 0;
		int inhib = 0;

		System.out.print("Enter base (e.g. 4) > ");
		base = Integer.parseInt(br.readLine());

		System.out.print("Enter inhibition size (e.g. 0) > ");
		inhib = Integer.parseInt(br.readLine());

		System.out.print("Enter length of gene (e.g. 6 for 111111) > ");
		gene_length = Integer.parseInt(br.readLine());

		if (aSelectedOption==1){
			System.out.print("Enter name of file containing sequence (e.g. test.txt) > ");
			String filename = br.readLine();

			BufferedReader in = new BufferedReader(new FileReader(filename));
			String str;
			// Lines are joined with no separator, so a sequence split across several lines reads
			// as one; an empty file gives an empty sequence.
			while ((str = in.readLine()) != null) {
				sequence += str;
			}
			in.close();

			return aFactory.makeModelAG(sequence, base, gene_length, inhib);
		}else if (aSelectedOption==2){
			System.out.print("Enter seed (e.g. 10) > ");
			seed = Integer.parseInt(br.readLine());

			System.out.print("Enter size of genome (e.g. 100) > ");
			genome_size = Integer.parseInt(br.readLine());
			
			return aFactory.makeModelAG(seed, genome_size, base, gene_length, inhib);
		}
		// Only options 1 and 2 build a genome; main never passes any other value.
		return null;
	}
	
	/**
	 * Main method to run the test application.
	 * 
	 * @param args
	 */
	public static void main(String[] args){
		br = new BufferedReader(new InputStreamReader(System.in));
		
		//This is the model factory which uses strategias to build the models
		ModelFactory modelFactory=new ModelFactory();
		
		//Artificial genome model
		ModelAG modelAG=null;
		
		//Genomic regulatory network model
		ModelNetwork modelNetwork=null;
		
		//Developmental Lineage tree model
		ModelLineage modelLineage=null;
			
		//Build artifical genome from a specified sequence
		//Build artificial genome randomly by seed
		//Build network from artifical genome
		//Build lineage tree from branch paths
		//Build lineage tree to a certain depth
		try{
			//Loop to allow user to continueously add different terms
			int selectedOption=99;
			// Starting at 99 makes the menu show at least once; 0 is the only way out of the loop.
			while (selectedOption!=0){
				System.out.println("\n-- 3Models Framework Demo App --");
				System.out.println("1. Create artificial genome (specifying sequence)");
				System.out.println("2. Create artificial genome (randomly)");
				System.out.println("3. Create network form artificial genome");
				System.out.println("4. Create lineage tree from network");
				System.out.println("5. Build lineage tree to depth N");
				System.out.println("6. Traverse lineage tree");
				System.out.println("7. View expression graph for cell N");
				System.out.println("8. View stats for cell N");
				System.out.println("9. View artifical genome sequence");
				System.out.println("10.View network");
				System.out.println("11.Save simulation");
				System.out.println();
				System.out.print("Select option, or enter 0 to quit > ");
				// Numbers outside 0 to 11 match no case, so the menu is simply shown again.
				selectedOption = Integer.parseInt(br.readLine());
				
				//Switch code used to process input
				switch (selectedOption){
				case 1:
				case 2:
					// A new genome drops the network and lineage models built from the earlier one.
					modelAG=CreateAGModel(modelFactory,selectedOption);
					if (modelAG!=null){
						System.out.println("AG Model created!");
						modelNetwork=null;
						modelLineage=null;
					}
					break;
				// Each model needs the one before it: genome, then network, then lineage tree.
				case 3:
					if (modelAG==null){
						System.out.println("Please create AG model first");
						break;
					}
					modelNetwork=CreateNetworkModel(modelFactory,modelAG);
					if (modelNetwork!=null){
						System.out.println("Network Model created!");
						System.out.println("There are "+modelAG.m_genes.length+" nodes");
						System.out.println("K (Average connectivity per node) is "+modelNetwork.getConnectivity());
					}
					break;
				case 4:
					if (modelNetwork==null){
						System.out.println("Please create network model first");
						break;
					}
					modelLineage=CreateLineageModel(modelFactory,modelNetwork,modelAG);
					if (modelLineage!=null){
						System.out.println("Lineage Model created!");
					}
					break;
				case 5:
					if (modelLineage==null){
						System.out.println("Please create lineage model first");
						break;
					}
					modelLineage=getLineageDepth(modelLineage);
					break;
				case 6:
					if (modelLineage==null){
						System.out.println("Please create lineage model first");
						break;
					}
					traverseLineageTree(modelLineage);
					break;
				case 7:
					if (modelLineage==null){
						System.out.println("Please create lineage model first");
						break;
					}
					// The tree is printed first so the user can see which cell ids exist before
					// choosing one.
					traverseLineageTree(modelLineage);
					viewExpressionGraph(modelLineage);
					break;
				case 8:
					if (modelLineage==null){
						System.out.println("Please create lineage model first");
						break;
					}
					traverseLineageTree(modelLineage);
					viewStats(modelLineage);
					break;
				case 9:
					if (modelAG==null){
						System.out.println("Please create AG model first");
						break;
					}
					viewAGSequence(modelAG);
					break;
				case 10:
					if (modelNetwork==null){
						System.out.println("Please create network model first");
						break;
					}
					viewNetwork(modelNetwork);
					break;
				case 11:
					// Saving writes data from all three models, so each must exist.
					if (modelNetwork==null || modelAG==null || modelLineage==null){
						System.out.println("Please ensure all models are created before saving");
						break;
					}
					saveData(modelAG,modelNetwork,modelLineage);
					break;
				}
			}
			System.out.println("Goodbye");
		}catch(Exception e){
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
