/*
 * Closes the given error dialog. When built with action 1 it also starts MainActivity again
 * through the app context; other action values only dismiss.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DismissRestartClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final Dialog errorDialog;
	private final int action;

	DismissRestartClickListener(MainActivity activity, Dialog errorDialog, int action) {
		this.activity = activity;
		this.errorDialog = errorDialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		errorDialog.dismiss();
		if (action == 1) {

			Intent i = new Intent(activity.appContext, MainActivity.class);
			activity.appContext.startActivity(i);
		}
	}
}
