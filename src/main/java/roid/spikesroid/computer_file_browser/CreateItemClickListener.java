/*
 * Sends a create request for the name typed in the dialog, then closes the dialog. subfolderFlag 0
 * gives the prefix "i0" and any other value gives "i1". The path joins currentPath and the name
 * with a backslash, so "C:" and "a" give "i0C:\a" with code 8.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class CreateItemClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final EditText fileName;
	private final Dialog newItemDialog;

	CreateItemClickListener(MainActivity activity, EditText fileName, Dialog newItemDialog) {
		this.activity = activity;
		this.fileName = fileName;
		this.newItemDialog = newItemDialog;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		if (activity.subfolderFlag == 0)
			activity.sendCommand("i0" + activity.currentPath + "\\" + fileName.getText().toString(), 8);
		else activity.sendCommand("i1" + activity.currentPath + "\\" + fileName.getText().toString(), 8);
		newItemDialog.dismiss();
	}
}
