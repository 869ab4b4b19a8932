/*
 * Closes the given dialog. When built with action 1 it also starts the ConnectionManager activity
 * through the app context; any other action value only dismisses.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DismissOrOpenManagerClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final Dialog taskDialog;
	private final int action;

	DismissOrOpenManagerClickListener(MainActivity activity, Dialog taskDialog, int action) {
		this.activity = activity;
		this.taskDialog = taskDialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		taskDialog.dismiss();
		if (action == 1) {
			Intent i = new Intent(activity.appContext, ConnectionManager.class);
			activity.appContext.startActivity(i);
		}
	}
}
