/*
 * Callback that records how many hotspot clients were found and, once per search, takes the first
 * client's name as the host to ping. hotspotSearchStarted is the latch: it is set here and cleared
 * elsewhere when a search ends without clients.
 */
package roid.spikesroid.computer_file_browser;

import java.util.ArrayList;

class HotspotClientListCallback implements ItemListListener {
final MainActivity activity;

        HotspotClientListCallback(MainActivity activity)
        {
                this.activity = activity;
        }

	  @Override
	  public void onItemsLoaded(ArrayList clients){
		    
		 // Updated on every call, even after the host has already been chosen.
		 activity.hotspotClientCount =  clients.size();
		
         // hotspotSearchStarted keeps the first item's name as hotspotClientHost only once. An
         // empty list leaves hotspotClientHost unchanged.
         for (InfoItem item: (ArrayList<InfoItem>) clients) {
		 
         	if (activity.hotspotSearchStarted == 0)
     		{
     		activity.hotspotSearchStarted = 1;
     		activity.hotspotClientHost = item.getName();
     		}
     		 	}	 
         			  
		  } 
   
}
