/*
 * Toggles multi-select mode between 0 and 1 with a short vibration and a toast, and swaps the
 * button icon to match. Turning it on starts an empty selectedIndices list and clears
 * transferList. Turning it off drops the selection and refreshes the file adapter so the list
 * redraws.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.ArrayList;

class MultiSelectToggleListener implements View.OnClickListener{
	final MainActivity activity;
	private final ImageButton button;
	MultiSelectToggleListener(MainActivity ctx,ImageButton imgButton){
		activity = ctx;
		button = imgButton;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		
		// Any mode other than 0 or 1 leaves everything unchanged apart from the vibration.
		if(activity.multiSelectMode == 0){
			activity.multiSelectMode = 1;
			activity.selectedIndices = new ArrayList<>();
			activity.selectedPositions = null;
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.multi_select_on), Toast.LENGTH_LONG).show();
			button.setImageResource(R.drawable.transfer_back);
			activity.transferList = "";
		}
		else if(activity.multiSelectMode == 1){
			activity.multiSelectMode = 0;
			activity.selectedIndices = null;
			activity.selectedPositions = null;
			activity.fileAdapter.notifyDataSetChanged();
			Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.multi_select_off), Toast.LENGTH_LONG).show();
			
			button.setImageResource(R.drawable.transfer);
		}
	}
	
}
