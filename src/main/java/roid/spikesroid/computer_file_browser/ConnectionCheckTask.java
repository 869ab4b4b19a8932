/*
 * Checks in the background whether the remote computer answers on the control port, then switches
 * the main screen to its connected or not-connected state. doInBackground calls checkDevice, which
 * may first wait 13 seconds, probes through connectSocket and writes "Present" or "Not Present" to
 * activity.resultUrl. onPostExecute then calls showConnectionResult. Results pass through
 * MainActivity fields and static AppState fields, since the task itself returns null.
 */
package roid.spikesroid.computer_file_browser;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

class ConnectionCheckTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Package-visible so that WaitAnimationRunnable can reach the activity through this task.
	 */
	final MainActivity activity;

	private final Context context;
	private final String path;

	ConnectionCheckTask(MainActivity activity, Context c, String path) {
		this.activity = activity;
		context = c;
		this.path = path;
	}

	@Override
	protected void onPreExecute() {

		// The dialog is stored on the activity, and showConnectionResult updates the screen only
		// while it is non-null.
		activity.progressDialog = new ProgressDialog(context);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setIndeterminate(true);
	}

	protected Void checkDevice(Void... params) {
		try {
			Thread.sleep(1);
			// On the first check, wait for the network to settle before reading the connection type
			if (activity.initialCheckDone == 0 && AppState.hotspotEnabledByApp == 0) {
				// Views may only be touched on the UI thread, so the spinner is posted there from
				// this background thread.
				activity.runOnUiThread(new WaitAnimationRunnable(this));

				// Set before sleeping, so any check that starts later skips the 13-second wait.
				activity.initialCheckDone = 1;
				Thread.sleep(13000);
				activity.connectType = activity.connectionChecker.getNetworkState();
			}

			// Type 2, or a hotspot the app itself enabled, probes with a 2000 ms timeout. Type 1
			// without that hotspot waits up to 5000 ms. Type 0 is marked Not Present with no
			// probe.
			if (activity.connectType != 2 && AppState.hotspotEnabledByApp != 1) {
				if (activity.connectType == 1) {

					int checker = activity.connectSocket(path, activity.controlPort, 5000);
					// A checker other than 0 or 1 leaves resultUrl as it was.
					if (checker == 1) activity.resultUrl = "Present";
					else if (checker == 0) activity.resultUrl = "Not Present";
				} else if (activity.connectType == 0) activity.resultUrl = "Not Present";
			} else {

				int checker = activity.connectSocket(path, activity.controlPort, 2000);
				if (checker == 1) activity.resultUrl = "Present";
				else if (checker == 0) activity.resultUrl = "Not Present";
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showConnectionResult(Void result) {
		if (activity.progressDialog != null) {
			try {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			} catch (Exception e) {
			}

			ImageView iview = (ImageView) activity.findViewById(R.id.imagewait12);
			iview.setAnimation(null);
			iview.setVisibility(View.GONE);

			// clearFilesInDirectory runs on the app folder each time a result is shown, whether
			// connected or not.
			String pathVar = Environment.getExternalStorageDirectory().toString() + "/" + activity.appFolder;
			activity.clearFilesInDirectory(new File(pathVar));

			// The layout follows AppState.connectionState, not resultUrl; only the value 1 takes
			// the connected branch.
			if (AppState.connectionState == 1) {
				((RelativeLayout) activity.findViewById(R.id.homepageLayout)).setVisibility(View.GONE);
				((RelativeLayout) activity.findViewById(R.id.hotspotLayout)).setVisibility(View.GONE);
				activity.setViewsVisible(1);
				// The activity's client socket is kept in AppState as the session socket before
				// the first command goes out.
				AppState.sessionSocket = activity.clientSocket;
				// The first connection sends "l" plus resumeArgument with code 9 and clears
				// firstRunFlag. Later ones send "2" plus the password with code 1.
				if (activity.firstRunFlag == 1) {
					activity.firstRunFlag = 0;
					activity.sendCommand("l" + AppState.resumeArgument, 9);
				} else activity.sendCommand("2" + AppState.password, 1);

				activity.getActionBar().setIcon(R.drawable.ic_launcher);
			} else {
				((TextView) activity.findViewById(R.id.completePath)).setText(activity.getResources().getString(R.string.not_connected_new));
				activity.setViewsVisible(2);
				if (AppState.hotspotEnabledByApp == 0) {
					((RelativeLayout) activity.findViewById(R.id.homepageLayout)).setVisibility(View.VISIBLE);
					// With type 2 and no saved host ("blank") a dialog explains the problem; with
					// type 2 and a saved host a toast is shown instead; other types show nothing
					// here.
					if (AppState.savedHost.equals("blank") && activity.getConnectionType() == 2)
						activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), activity.getResources().getString(R.string.handset_not_connected_detail), 300, 290, 1);
					else if (activity.getConnectionType() == 2)
						Toast.makeText(activity.appContext, activity.getResources().getString(R.string.device_not_connected_detail) + ".\n\n" + activity.getResources().getString(R.string.wifi_instruction) + ".", Toast.LENGTH_SHORT).show();
				} else if (AppState.hotspotEnabledByApp == 1) {
					Toast.makeText(activity.appContext, activity.getResources().getString(R.string.device_not_connected_detail) + ".\n\n" + activity.getResources().getString(R.string.wifi_instruction) + ".", Toast.LENGTH_SHORT).show();
					Toast.makeText(activity.appContext, activity.getResources().getString(R.string.device_not_connected_detail) + ".\n\n" + activity.getResources().getString(R.string.wifi_instruction) + ".", Toast.LENGTH_SHORT).show();
					((RelativeLayout) activity.findViewById(R.id.hotspotLayout)).setVisibility(View.GONE);
					((RelativeLayout) activity.findViewById(R.id.homepageLayout)).setVisibility(View.VISIBLE);

				}

				// The wait spinner restarts only when the app did not enable the hotspot.
				if (AppState.hotspotEnabledByApp == 0) {
					activity.startWaitAnimation();
				}

				activity.getActionBar().setIcon(R.drawable.ic_launcher_grey);
			}

			((RelativeLayout) activity.findViewById(R.id.testAdButton)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return checkDevice(params);}

	@Override
	protected void onPostExecute(Void result) {
		showConnectionResult(result);
	}
}
