/*
 * After a short vibration, opens the multi-action dialog when multi-select mode is on and at least
 * one item is selected. Otherwise it explains why with a toast and spins the select button once.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.Toast;

class SelectButtonListener implements View.OnClickListener {
	final MainActivity activity;
	SelectButtonListener(MainActivity ctx){
		activity = ctx;
	}

	@Override
	public void onClick(View v) {
		
		activity.vibrator.vibrate(80);
		
		// In mode 1 with selectedIndices null, no toast is shown, only the rotation. Any mode
		// other than 0 with a non-empty list opens the dialog.
		if(activity.multiSelectMode == 0 || activity.selectedIndices==null || activity.selectedIndices.size() == 0){

		if(activity.multiSelectMode == 0){
			Toast.makeText(activity.appContext, activity.getResources().getString(R.string.selecet_multiple_files), Toast.LENGTH_SHORT).show();
		}
		else if(activity.selectedIndices != null){
			Toast.makeText(activity.appContext, activity.getResources().getString(R.string.atleast_one_file), Toast.LENGTH_SHORT).show();
		}
		ImageButton selectBtn = (ImageButton)activity.findViewById(R.id.selectBtn);
		Animation rotateOnce = AnimationUtils.loadAnimation(activity.appContext, R.anim.rotate_once);
		selectBtn.startAnimation(rotateOnce);
		}
		else{
		activity.showMultiActionDialog(activity.getResources().getString(R.string.choose_Action));
		}
	
		
	}

}
