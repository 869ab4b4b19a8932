/*
 * On click it vibrates. Below API 19 it calls settings.loadCacheSize(7); from API 19 on it
 * dismisses latestMessageDialog.
 */
package roid.spikesroid.computer_file_browser;

import android.os.Build;
import android.view.View;

class ConnectDismissListener implements View.OnClickListener {
	final FancySettings settings;

	ConnectDismissListener(FancySettings fancysettings) {
		settings = fancysettings;
	}

	public void onClick(View v) {
		settings.vibrator.vibrate(80);
		if (Build.VERSION.SDK_INT < 19)
			settings.loadCacheSize(7);
			
		else {
			settings.latestMessageDialog.dismiss();
		}
	}
}
