package roid.spikesroid.computer_file_browser;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Takes a manually entered address. The only check is that it is non-empty.
 */
class IpAddressConfirmListener implements View.OnClickListener {
	private final EditText ipInput;
	final FancySettings settings;

	IpAddressConfirmListener(final FancySettings settings, EditText edttext) {
		this.settings = settings;
		ipInput = edttext;
	}

	public void onClick(View v) {
		String ipText;
		settings.vibrator.vibrate(80);
		ipText = ipInput.getText().toString();
		final int ipLength = ipText.length();
		if (ipLength != 0) {
			// Below API 19 the address is pinged through runAsyncRequest. From 19 on it is saved
			// without a ping and marked as manually set.
			if (Build.VERSION.SDK_INT < 19)
				settings.runAsyncRequest(ipText, settings.windowContext);
			else {
				SharedPreferences auto = PreferenceManager
						.getDefaultSharedPreferences(settings);
				SharedPreferences.Editor editor = auto.edit();

				// set the User Entered IP or Captured IP
				// by the application to the corresponding preference on the
				// basis of hotspot or wifi mode
				if (AppState.hotspotMode == 0)
					editor.putString("auto_text", ipText);
				else
					editor.putString("auto_text_hotspot", ipText);
				
				// if there is response from server
					// save it to preference
					if (settings.serverResponse != null)
						editor.putString("lastConnectedDeviceWithoutIP",
								settings.serverResponse);

					// if there is no response from server
					// save it to preference
					else
						editor.putString("lastConnectedDeviceWithoutIP",
								settings.getResources().getString(R.string.your_computer));

				editor.commit();
				
				
				// clear the pending session, set last connected device to
				// ipText and mark the IP as manually set..
			    AppState.sessionPending = 0;
				AppState.lastConnectedHost = ipText;
				AppState.manualIpSet = 1;
			}
		} else {
			Toast.makeText(settings,
					settings.getResources().getString(R.string.blankIpAddress),
					Toast.LENGTH_SHORT).show();
		}
		// The dialog closes even after a blank entry, once the toast has been shown.
		if (Build.VERSION.SDK_INT < 19)

			settings.loadCacheSize(6);
		else {
			settings.manualIpDialog.dismiss();
		}
	}
}
