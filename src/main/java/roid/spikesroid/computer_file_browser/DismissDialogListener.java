/*
 * Dismisses the dialog passed in at construction when its view is clicked, and does nothing else.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
final MainActivity activity;



	private final Dialog dialog;



	DismissDialogListener(MainActivity activity,Dialog dialog) {
	        
		this.activity = activity;
	    this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
	    dialog.dismiss();
	   
	}}
