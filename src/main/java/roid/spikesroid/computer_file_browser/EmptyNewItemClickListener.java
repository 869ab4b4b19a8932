/*
 * Click handler that gives a short vibration and then opens MainActivity's new-folder dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

/**
 * Same as NewItemClickListener, but passes 1 as the dialog's last argument.
 */
class EmptyNewItemClickListener implements View.OnClickListener{
	final MainActivity activity;
	EmptyNewItemClickListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		// An 80 ms buzz confirms the tap before the dialog appears.
		activity.vibrator.vibrate(80);
		activity.showNewFolderDialog("hello", "hello", 20, 290, 1);
		
	}

}
