/*
 * Closes the dialog given at construction, then opens the ConnectionManager activity through the
 * activity's application context.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogConnectListener implements View.OnClickListener {
final MainActivity activity;



	private final Dialog dialog;



	DialogConnectListener(MainActivity activity,Dialog dialog) {
	        
	this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
	// The dialog is dismissed before the new activity starts.
	dialog.dismiss();

		Intent tents = new Intent(activity.appContext, ConnectionManager.class);

		activity.appContext.startActivity(tents);
	}}
