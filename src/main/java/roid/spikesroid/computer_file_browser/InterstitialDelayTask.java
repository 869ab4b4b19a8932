/*
 * Delays the interstitial load by shortDelay ms on a background thread. The load itself happens on
 * the UI thread in onPostExecute.
 */
package roid.spikesroid.computer_file_browser;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;


/**
 * Waits manager.shortDelay ms off the UI thread, then loads ConnectionManager's interstitial with
 * an ManagerInterstitialListener, unless the activity is finishing.
 */
class InterstitialDelayTask extends AsyncTask<Void, Void, Void> {
	final ConnectionManager manager;

	InterstitialDelayTask(ConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	protected Void doInBackground(Void... args) {
		try {
			// An interrupt only cuts the wait short. The load still follows.
			Thread.sleep(manager.shortDelay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The activity may have closed during the wait. Then nothing is loaded.
		if (manager.isFinishing())
			return;
		// A fresh request every run, stored in spareAdRequest on the manager.
		manager.spareAdRequest = new AdRequest.Builder().build();
		manager.interstitialAd.setAdListener(new ManagerInterstitialListener(this));
		manager.interstitialAd.loadAd(manager.spareAdRequest);
	}
}
