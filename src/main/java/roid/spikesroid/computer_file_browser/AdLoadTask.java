/*
 * Waits settings.shortDelay milliseconds on a background thread, then, back on the UI thread,
 * loads FancySettings' interstitial with a fresh request unless the screen is finishing. The
 * request is kept in settings.adRequestSecondary so AdLoadListener's retries reuse it, and that
 * listener is attached after loadAd is called.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;


class AdLoadTask extends AsyncTask {
	final FancySettings settings;

	AdLoadTask(final FancySettings settings) {

		this.settings = settings;
	}

	protected Void delayInBackground(Void... nothing) {
		try {
			Thread.sleep(settings.shortDelay);
		} catch (InterruptedException e) {
			// An interruption only ends the wait early; onPostExecute still runs and loads the ad.
			e.printStackTrace();
		}
		return null;
	}

	protected void loadAd(Void result) {
		if (!settings.isFinishing()) {

			// While adUnitIdSet is 0 the string is passed. Setting it to 1 makes that happen once
			// per settings instance.
			if (settings.adUnitIdSet == 0) {
				settings.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				settings.adUnitIdSet = 1;
			}
			settings.adRequestSecondary = new AdRequest.Builder().build();
			settings.interstitialAd.loadAd(settings.adRequestSecondary);
			settings.interstitialAd.setAdListener(new AdLoadListener(this));
		}
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return delayInBackground();
	}

	@Override
	protected void onPostExecute(Object obj) {
		loadAd((Void) obj);
	}

	protected void onPreExecute() {
	}
}
