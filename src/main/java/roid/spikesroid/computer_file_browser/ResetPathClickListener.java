/*
 * Resets the local browser to the fixed folder /mnt/sdcard/QuickFileTransfer and reloads the list.
 * It then shows either the file list or the empty layout, depending on whether the folder holds
 * files, and closes the location dialog last.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.io.File;

class ResetPathClickListener implements View.OnClickListener {

	final MainActivity activity;

	private final Dialog locationDialog;

	ResetPathClickListener(MainActivity activity, Dialog locationDialog) {
		this.activity = activity;
		this.locationDialog = locationDialog;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		// ansCount is held at 1 while the list reloads and set back to 0 afterwards.
		activity.ansCount = 1;
		activity.currentPath = "/mnt/sdcard/QuickFileTransfer";
		activity.reloadFileList();
		TextView path = (TextView) activity.findViewById(R.id.completePath);
		// The label takes the text after the last backslash; this path has none, so lastIndexOf
		// gives -1 and the whole path is shown.
		path.setText(activity.currentPath.substring(activity.currentPath.lastIndexOf("\\") + 1, activity.currentPath.length()));
		activity.fileAdapter.notifyDataSetChanged();
		activity.ansCount = 0;
		File file = new File(activity.currentPath);
		// listFiles returns null when the path is not a readable directory, which the check below
		// treats like an empty folder.
		File list[] = file.listFiles();
		// An empty or missing folder hides the file list and shows the empty layout.
		if (list == null || list.length == 0) {
			activity.phoneImageList.setVisibility(View.GONE);
			activity.emptyFilesLayout.setVisibility(View.VISIBLE);
			path.setText(activity.currentPath.substring(activity.currentPath.lastIndexOf("\\") + 1, activity.currentPath.length()));
		} else {
			activity.phoneImageList.setVisibility(View.VISIBLE);
			activity.emptyFilesLayout.setVisibility(View.GONE);
		}
		locationDialog.dismiss();
	}
}
