package model;

import java.util.ArrayList;

public class DefaultNetworkChemistry extends INetworkChemistryStrategy {

	public DefaultNetworkChemistry(){
	
	}

	/**
	 * Checks up until specified start time step,
	 * copy previous, check active and move on.
	 * 
	 * @param aTimeStep Start timestep to begin simulation.
	 * @param aModel Model of gene regulatory network.
	 */
	public void update(int aTimeStep, ModelNetwork aModel){
		// A negative start step leaves the history untouched.
		if (aTimeStep<0){
			return;
		}
	
	
		int i=aTimeStep;
		//Start block, null the connecting genes for the next step
		for (int n=0;n<aModel.m_nodes.length;n++){
			// Every entry after the start step is cleared, so the states at and before it are kept
			// as the inputs to resimulate from.
			for (int h=i+1;h<aModel.m_nodes[n].m_activation_history.length;h++){
				aModel.m_nodes[n].m_activation_history[h]=Gene.INHIBITED;
			}
		}
	
		//Run until last timestep allocated and max timeteps allowed
		for (;i<aModel.m_timesteps-1;i++){
			//Now continue with logical processing
	
			//init a small inhibits array to stop inhibitions from 1st phase overwriting inhibtions from 2nd phase
			ArrayList inhibited=new ArrayList();
	
			//First step is to scan current activations and carry them forward to next generation
			for (int n=0;n<aModel.m_nodes.length;n++){
				// Only nodes active at step i affect their targets at step i+1.
				if (aModel.m_nodes[n].m_activation_history[i]==Gene.ACTIVATED){
					for (int j=0;j<aModel.m_nodes[n].m_links.size();j++){
						Link link = (Link)aModel.m_nodes[n].m_links.get(j);
						//If link is active (activates gene)
						if (link.m_active==Gene.ACTIVATED){
							link.m_connectingNode.m_activation_history[i+1]=Gene.ACTIVATED;
						}else{
							//link is not active
							inhibited.add(link.m_connectingNode);
							link.m_connectingNode.m_activation_history[i+1]=Gene.INHIBITED;
						}
					}
				}
				// Set after this node's own links are processed, so its own self-inhibition in
				// this step does not switch it off.
				if (aModel.m_nodes[n].m_constitutive){
					//Regardless, it is always on for next time
					aModel.m_nodes[n].m_activation_history[i+1]=Gene.ACTIVATED;
				}
			}
	
			//reapply inhibitions
			for (int j=0;j<inhibited.size();j++){
				Node n = (Node)inhibited.get(j);
				n.m_activation_history[i+1]=Gene.INHIBITED;
			}
		}
	
	}
}
