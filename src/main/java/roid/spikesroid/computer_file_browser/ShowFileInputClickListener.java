/*
 * Switches the new-item dialog from its two choice buttons to the name field with OK and Cancel,
 * and sets subfolderFlag to 1. CreateItemClickListener reads that flag when OK is tapped, so this
 * choice makes the create request use the "i1" prefix.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class ShowFileInputClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final Button newFolderButton;
	private final Button newFolder2Button;
	private final EditText input;
	private final Button newItemOk;
	private final Button newItemCancel;

	ShowFileInputClickListener(MainActivity activity, Button newFolderButton, Button newFolder2Button, EditText input, Button newItemOk, Button newItemCancel) {
		this.activity = activity;
		this.newFolderButton = newFolderButton;
		this.newFolder2Button = newFolder2Button;
		this.input = input;
		this.newItemOk = newItemOk;
		this.newItemCancel = newItemCancel;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		newFolderButton.setVisibility(View.GONE);
		newFolder2Button.setVisibility(View.GONE);
		input.setVisibility(View.VISIBLE);
		newItemOk.setVisibility(View.VISIBLE);
		newItemCancel.setVisibility(View.VISIBLE);
		activity.subfolderFlag = 1;
	}
}
