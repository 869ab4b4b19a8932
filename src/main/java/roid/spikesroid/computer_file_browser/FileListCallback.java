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
		    
		 activity.counterCz =  settings.size();
		
         // counterCA keeps the first item's name as cacheHash only once. An empty list leaves
         // cacheHash unchanged.
         for (InfoItem item: (ArrayList<InfoItem>) settings) {
		 
         	if (activity.counterCA == 0)
     		{
     		activity.counterCA = 1;
     		activity.cacheHash = item.getName();
     		}
     		 	}	 
         			  
		  } 
   
}
