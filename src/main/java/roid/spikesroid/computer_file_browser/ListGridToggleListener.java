/*
 * Switches the file browser between list and grid display. The current mode is read from the
 * list_or_grid_pref preference: 1 is list, 2 is grid, and 2 is the default. The other view is
 * shown with a new FileListAdapter for that item layout, and the opposite value is committed and
 * read back into viewMode. The selectAllButton icon is set to the mode that the next tap would
 * switch to.
 */
package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class ListGridToggleListener implements View.OnClickListener {
final MainActivity activity;

ListGridToggleListener(MainActivity activity)
{
        this.activity = activity;
}

        @Override
        public void onClick(View v) {

            //do not open when disk view
        	
        	if (activity.backPending != 1)
        	{	
        	activity.vibrator.vibrate(80);
        	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            
            // A stored value other than 1 or 2 matches neither branch below, so only the commit
            // and the reread run.
            activity.viewMode = Integer.parseInt(sharedPrefs.getString("list_or_grid_pref","2"));
            
            if (activity.viewMode == 1)
            {
            	activity.selectAllButton.setImageResource(R.drawable.list);
       		 
            	 editor.putString("list_or_grid_pref","2");
                	activity.listView.setVisibility(View.GONE);
                    activity.gridView.setVisibility(View.VISIBLE);
               // The item layout is a constructor argument, so each switch builds a new adapter
               // and attaches it to the view being shown.
               activity.fileAdapter = new FileListAdapter(activity,
                       R.layout.galleryitem_grid,R.drawable.folder);
               activity.gridView.setAdapter(activity.fileAdapter);
                activity.fileAdapter.notifyDataSetChanged();
            }
            else if (activity.viewMode == 2)
	        {
            	activity.selectAllButton.setImageResource(R.drawable.grid);
       		 
            	editor.putString("list_or_grid_pref","1");
            	
                activity.listView.setVisibility(View.VISIBLE);
                activity.gridView.setVisibility(View.GONE);
           activity.fileAdapter = new FileListAdapter(activity,
                   R.layout.galleryitem,R.drawable.folder);
           activity.listView.setAdapter(activity.fileAdapter);
                
            activity.fileAdapter.notifyDataSetChanged();
	           }
            
            // commit updates the in-memory preferences before it returns, so the reread sees the
            // new value. For example, starting from 1, it writes "2" and viewMode becomes 2.
            editor.commit();
            activity.viewMode = Integer.parseInt(sharedPrefs.getString("list_or_grid_pref","2"));
        }
        }};
