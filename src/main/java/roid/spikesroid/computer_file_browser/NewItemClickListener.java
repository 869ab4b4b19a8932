/*
 * Holds MainActivity only to reach its vibrator and its dialog method, and keeps no state between
 * clicks.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

/**
 * Vibrates, then opens the new-folder dialog with 0 as its last argument.
 */
class NewItemClickListener implements View.OnClickListener{
	final MainActivity activity;
	NewItemClickListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		// An 80 ms buzz, the same length the other click listeners use.
		activity.vibrator.vibrate(80);
		activity.showNewFolderDialog("hello", "hello", 20, 290, 0);
		
	}

}
