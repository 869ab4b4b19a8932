package roid.spikesroid.computer_file_browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Pings the host in the background, then reports on the UI thread. doInBackground and
 * onPostExecute only cast and forward to checkDevice and showResult.
 */
class ConnectTask extends AsyncTask {
	private final String deviceName;
	private final Context context;
	final FancySettings settings;
	

	ConnectTask(final FancySettings settings, Context c, String host) {
		super();
		this.settings = settings;
		context = c;
		deviceName = host;
	}

	protected Void checkDevice(Void... nothing) {
		try {
			// this thread sleeps for 1 millisecond.
			Thread.sleep(1);
			// This is reset before pinging, so a serverPort of 0 leaves the state at not present.
			// If sleep is interrupted, the reset and the ping are both skipped.
			settings.pingState = 0;

			// serverPort comes from the network check. Values 2 and 1 ping with different limits,
			// 0 skips pinging, and other values leave lastResult unchanged.
			if (settings.serverPort == 2) {
				settings.pingState = settings.pingServer(deviceName, settings.serverTimeoutPort, 2000);

				// if pingServer function returns 1..
				if (settings.pingState == 1)
					settings.lastResult = "Present";

				// if pingServer function returns 0..
				else if (settings.pingState == 0)
					settings.lastResult = "Not Present";
			}

			else if (settings.serverPort == 1) {
				settings.pingState = settings.pingServer(deviceName, settings.serverTimeoutPort, 5000);

				// if pingServer function returns 1..
				if (settings.pingState == 1)
					settings.lastResult = "Present";

				// if pingServer function returns 0..
				else if (settings.pingState == 0)
					settings.lastResult = "Not Present";
			}

			// not connected to any network..
			else if (settings.serverPort == 0)
				settings.lastResult = "Not Present";

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(Void nothing) {
		// hide the progress dialog

		if (settings.progressDialog != null) {
			try {

				// Dismiss failures are swallowed so that the result is still handled.
				settings.progressDialog.dismiss();
				settings.progressDialog = null;
			} catch (Exception e) {

			}
			// show result message and save data to shared preference
			if (settings.pingState == 1) {
				Toast.makeText(
						settings,
						(new StringBuilder())
								.append(deviceName)
								.append("\n")
								.append("  ")
								.append(settings.getResources().getString(
										R.string.connected)).toString(),
						Toast.LENGTH_SHORT).show();

				SharedPreferences auto = PreferenceManager
						.getDefaultSharedPreferences(settings);
				SharedPreferences.Editor editor = auto.edit();

				// set the User Entered IP or Captured IP
				// by the application to the corresponding preference on the
				// basis of hotspot or wifi mode
				if (AppState.hotspotMode == 0)
					editor.putString("auto_text", deviceName);
				else
					editor.putString("auto_text_hotspot", deviceName);
				
				// if there is response from server
			
				   //save it to preference
					if (settings.serverResponse != null)
						editor.putString("lastConnectedDeviceWithoutIP",
								settings.serverResponse);

					// if there is no response from server
					// save it to preference
					else
						editor.putString("lastConnectedDeviceWithoutIP",
								settings.getResources().getString(R.string.your_computer));

				// commit the preferences
				editor.commit();

				// Only a successful ping clears the pending session and records the host.
				AppState.sessionPending = 0;
				AppState.lastConnectedHost = deviceName;

			} else if (settings.pingState == 0)
				settings.showConnectDialog(
						settings.getResources().getString(
								R.string.active_conections), "Text", 20, 117,
						1);

		}

	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return checkDevice();
	}

	@Override
	protected void onPostExecute(Object obj) {
		showResult((Void) obj);
	}

	protected void onPreExecute() {

		// get message from strings.xml...
		settings.progressDialog = new ProgressDialog(context);
		settings.progressDialog
				.setTitle(new StringBuilder()
						.append(settings.getResources().getString(R.string.wait))
						.append("...").toString());
		settings.progressDialog
				.setMessage(new StringBuilder()
						.append(settings.getResources().getString(
								R.string.Connecting)).append(" ...").toString());

		// Cancelling only hides the dialog. The task keeps running.
		settings.progressDialog.setCancelable(true);
		settings.progressDialog.setIndeterminate(true);
		settings.progressDialog.show();
	}
}
