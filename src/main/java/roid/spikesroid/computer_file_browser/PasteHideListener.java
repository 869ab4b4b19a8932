/*
 * Hides the paste bar after a short vibration by making the pasteHere layout gone and showing the
 * temp layout in its place, with no further action.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.RelativeLayout;

class PasteHideListener implements View.OnClickListener{

	final MainActivity activity;
	PasteHideListener(MainActivity ctx){
		activity = ctx;
	}
	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		RelativeLayout tempLayout = (RelativeLayout)activity.findViewById(R.id.temp);
		RelativeLayout pasteLayout = (RelativeLayout)activity.findViewById(R.id.pasteHere);
		tempLayout.setVisibility(View.VISIBLE);
		pasteLayout.setVisibility(View.GONE);
		
	}

}
