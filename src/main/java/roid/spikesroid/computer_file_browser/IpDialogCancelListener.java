/*
 * Vibrates, then below API 19 calls settings.loadCacheSize(6); from API 19 on it dismisses
 * manualIpDialog. This is the same closing step that IpAddressConfirmListener ends with.
 */
package roid.spikesroid.computer_file_browser;

import android.os.Build;
import android.view.View;

class IpDialogCancelListener implements View.OnClickListener {
	final FancySettings settings;

	IpDialogCancelListener(final FancySettings settings) {

		this.settings = settings;
	}

	public void onClick(View v) {
		settings.vibrator.vibrate(80);
		if (Build.VERSION.SDK_INT < 19)
			settings.loadCacheSize(6);
		else {
			settings.manualIpDialog.dismiss();
		}
	}
}
