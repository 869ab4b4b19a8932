/*
 * Closes the given dialog after an 80 ms vibration. FancySettings is used only to reach its
 * vibrator.
 */
package roid.spikesroid.computer_file_browser;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final FancySettings settings;

	DialogDismissListener(FancySettings fancysettings, Dialog dialog1) {
		settings = fancysettings;
		dialog = dialog1;
	}

	public void onClick(View v) {
		settings.vibrator.vibrate(80);
		dialog.dismiss();
	}
}
