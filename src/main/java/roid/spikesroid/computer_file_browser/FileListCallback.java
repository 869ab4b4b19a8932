package roid.spikesroid.computer_file_browser;

import java.util.ArrayList;

class FileListCallback implements ItemListListener {
final MainActivity activity;

        FileListCallback(MainActivity activity)
        {
                this.activity = activity;
        }

	  @Override
	  public void onItemsLoaded(ArrayList settings){
		    
		 activity.hotspotClientCount =  settings.size();
		
         // hotspotSearchStarted keeps the first item's name as hotspotClientHost only once. An
         // empty list leaves hotspotClientHost unchanged.
         for (InfoItem item: (ArrayList<InfoItem>) settings) {
		 
         	if (activity.hotspotSearchStarted == 0)
     		{
     		activity.hotspotSearchStarted = 1;
     		activity.hotspotClientHost = item.getName();
     		}
     		 	}	 
         			  
		  } 
   
}
