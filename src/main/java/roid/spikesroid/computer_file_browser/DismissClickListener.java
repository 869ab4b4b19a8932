/*
 * Closes the activity's shared skip/overwrite dialog after an 80 ms tap vibration.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MainActivity activity;

	DismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		activity.skipOverwriteDialog.dismiss();
	}
}
