/*
 * Calls toggleSearch on a click unless the disk grid is VISIBLE. A grid that is INVISIBLE or GONE
 * lets the toggle run.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class OpenGridClickListener implements View.OnClickListener {
    final MainActivity activity;

OpenGridClickListener(MainActivity activity) {
        
	this.activity = activity;
	}
	
	
            @Override
            public void onClick(View v) {
            if (activity.diskGrid.getVisibility() != View.VISIBLE){
            activity.toggleSearch();
            }
            }
            };
