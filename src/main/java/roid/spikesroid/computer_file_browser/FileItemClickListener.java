/*
 * Opens a drive from the disk list by splitting its diskEntries string on ':'. Field 2 picks the
 * case: types 2 and 3 always open, and type 5 opens only when field 3 is non-zero. An entry
 * "C:x:3" sets currentPath to "C:" and sends "1C:" with code 0; other types do nothing.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.AdapterView;

class FileItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	FileItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.vibrator.vibrate(80);
		String[] arr = activity.diskEntries[position].split(":");
		if (Integer.parseInt(arr[2]) == 3 || Integer.parseInt(arr[2]) == 2) {
			activity.currentPath = arr[0] + ":";
			activity.sendCommand("1" + activity.currentPath, 0);
			activity.refreshFileView();
		} else if (Integer.parseInt(arr[2]) == 5) {
			// Only open entries whose size field is non-zero
			if (Long.parseLong(arr[3]) != 0) {
				activity.currentPath = arr[0] + ":";
				activity.sendCommand("1" + activity.currentPath, 0);
				activity.refreshFileView();
			}
		}
	}
}
