/*
 * Clears AppState.screenshotFlag to 0 and closes the screenshot dialog after the usual tap
 * vibration.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;

class ResetDismissClickListener implements View.OnClickListener {

	final MainActivity activity;

	ResetDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		AppState.screenshotFlag = 0;
		activity.screenshotDialog.dismiss();
	}
}
