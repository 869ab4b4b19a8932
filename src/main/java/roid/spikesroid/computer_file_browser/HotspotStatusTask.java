/*
 * Waits half a second off the UI thread, then, unless the activity is finishing, stops the wait
 * spinner. When the connection type is not 2 it switches to the hotspot layout and sets up a
 * hotspot: it highlights a word in the message, turns on mobile data if the type is not 1, turns
 * Wi-Fi off and enables the hotspot through HotspotHelper if it is off. AppState flags record what
 * the app itself switched on.
 */
package roid.spikesroid.computer_file_browser;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HotspotStatusTask extends AsyncTask<Void, Void, Void> {

	final MainActivity activity;

	int step = 0;

	HotspotStatusTask(MainActivity activity) {
		this.activity = activity;
	}

	protected Void pause(Void... params) {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void showHotspotLayout(Void result) {

		if (activity.isFinishing()) return;
		ImageView iv = (ImageView) activity.findViewById(R.id.imagewait12);
		iv.setAnimation(null);
		iv.setVisibility(View.GONE);

		if (activity.getConnectionType() != 2) {
			((RelativeLayout) activity.findViewById(R.id.homepageLayout)).setVisibility(View.GONE);
			((RelativeLayout) activity.findViewById(R.id.hotspotLayout)).setVisibility(View.VISIBLE);
			String hotspotText = activity.getResources().getString(R.string.hotspot_msg);
			SpannableString spanString = new SpannableString(activity.getResources().getString(R.string.hotspot_msg));
			// The span covers the first occurrence of the word, with indices taken from the same
			// resource string that supplies the text.
			spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9F60")), hotspotText.indexOf("examplesoft"), hotspotText.indexOf("examplesoft") + "examplesoft".length(), 0);
			((TextView) activity.findViewById(R.id.text0H)).setText(spanString);

			if (activity.getConnectionType() != 1) {
				// Recorded so later code can tell that mobile data was turned on by the app.
				AppState.mobileDataEnabledByApp = 1;
				activity.setMobileDataEnabled(true);
			}

			WifiManager wm = (WifiManager) activity.appContext.getSystemService(Context.WIFI_SERVICE);
			wm.setWifiEnabled(false);

			// hotspotEnabledByApp is set only when this code turned the hotspot on, not when it
			// was already on.
			if (!HotspotHelper.isHotspotEnabled(activity.appContext)) {
				HotspotHelper.setHotspotEnabled(activity.appContext, true);
				AppState.hotspotEnabledByApp = 1;
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return pause(params);}

	@Override
	protected void onPostExecute(Void result) {
		showHotspotLayout(result);
	}
}
