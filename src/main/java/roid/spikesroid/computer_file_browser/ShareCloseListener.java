/*
 * Pairs a haptic tap with closing one dialog; the dialog is fixed at construction, so each
 * instance belongs to exactly one dialog.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

/**
 * Closes whichever dialog it was built with, after an 80 ms vibration.
 */
class ShareCloseListener implements View.OnClickListener {

	final MainActivity activity;

	private final Dialog dialog;

	ShareCloseListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		dialog.dismiss();
	}
}
