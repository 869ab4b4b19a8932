package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Two listeners in one: built from an AdLoadTask it follows FancySettings' interstitial; built
 * from a MainActivity it follows that activity's banner.
 */
class AdLoadListener extends AdListener {

	final AdLoadTask task;

	final MainActivity activity;

	private final ImageButton closeButton;
	private final AdView adView;
	private final AdRequest adRequest;

	AdLoadListener(AdLoadTask a) {
		super();
		task = a;
		activity = null;
		closeButton = null;
		adView = null;
		adRequest = null;
	}

	AdLoadListener(MainActivity activity, ImageButton closeButton, AdView adView, AdRequest adRequest) {
		this.task = null;
		this.activity = activity;
		this.closeButton = closeButton;
		this.adView = adView;
		this.adRequest = adRequest;
	}

	/**
	 * Sets interstitialLoaded to 1.
	 */
	public void onAdLoaded() {
		if (task != null) {
		task.settings.interstitialLoaded = 1;
		return;
		}
		// Shows closeButton and the ad view before passing the call to the parent class.
		closeButton.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
		super.onAdLoaded();
	}

	/**
	 * Each call counts up interstitialRetryCount. A retry happens only while the count is at most
	 * maxSettingsAdRetries, getNetworkType is nonzero and the activity is not finishing.
	 */
	public void onAdFailedToLoad(int i) {
		if (task == null) {
		// Retry loading a limited number of times while a connection is available
		activity.adRetryCount++;
		if (activity.adRetryCount <= AppState.maxAdRetries && activity.getConnectionType() != 0)
			adView.loadAd(adRequest);
		return;
		}
		task.settings.interstitialRetryCount++;
		if (task.settings.interstitialRetryCount <= AppState.maxSettingsAdRetries) {

			if (task.settings.getNetworkType() != 0 && !task.settings.isFinishing()) {
				task.settings.interstitialAd.loadAd(task.settings.adRequestSecondary);
			}

		}
	}
}
