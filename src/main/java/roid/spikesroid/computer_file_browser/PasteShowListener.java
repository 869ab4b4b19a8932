/*
 * Swaps the pasteHere layout back to the temp layout as the hide button does, then starts the
 * paste by showing the skip/overwrite dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.RelativeLayout;

class PasteShowListener implements View.OnClickListener{
	final MainActivity activity;

	PasteShowListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		RelativeLayout tempLayout = (RelativeLayout)activity.findViewById(R.id.temp);
		RelativeLayout pasteLayout = (RelativeLayout)activity.findViewById(R.id.pasteHere);
		tempLayout.setVisibility(View.VISIBLE);
		pasteLayout.setVisibility(View.GONE);
		// lockState becomes the dialog's last argument; values other than 1 or 2 only swap the
		// layouts.
		if(activity.lockState == 1)
		activity.showSkipOverwriteDialog("", "", 300, 290, 1);
		else if(activity.lockState == 2)
		activity.showSkipOverwriteDialog("", "", 300, 290, 2);
		
	}
	
}
