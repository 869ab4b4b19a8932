package roid.spikesroid.computer_file_browser;

import com.google.android.gms.ads.a_2;

class AdLoadListener extends a_2 {

	final AdLoadTask task;

	AdLoadListener(AdLoadTask a) {
		super();
		task = a;
	}

	/**
	 * Sets statusCode to 1.
	 */
	public void a() {
		task.settings.statusCode = 1;
	}

	/**
	 * Each call counts up cacheSizeSetting. A retry happens only while the count is at most
	 * maxCacheRetries, getStoredState is nonzero and the activity is not finishing.
	 */
	public void a(int i) {
		task.settings.cacheSizeSetting++;
		if (task.settings.cacheSizeSetting <= AppState.maxCacheRetries) {

			if (task.settings.getStoredState() != 0 && !task.settings.isFinishing()) {
				task.settings.interstitialAd.a(task.settings.adRequestSecondary);
			}

		}
	}
}
