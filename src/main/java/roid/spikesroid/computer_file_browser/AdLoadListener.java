package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

/**
 * Two listeners in one: built from an AdLoadTask it follows FancySettings' interstitial; built
 * from a MainActivity it follows that activity's banner.
 */
class AdLoadListener extends a_2 {

	final AdLoadTask task;

	final MainActivity activity;

	private final ImageButton imagewait39;
	private final AdView adView;
	private final d_2 adRequest;

	AdLoadListener(AdLoadTask a) {
		super();
		task = a;
		activity = null;
		imagewait39 = null;
		adView = null;
		adRequest = null;
	}

	AdLoadListener(MainActivity activity, ImageButton imagewait39, AdView adView, d_2 adRequest) {
		this.task = null;
		this.activity = activity;
		this.imagewait39 = imagewait39;
		this.adView = adView;
		this.adRequest = adRequest;
	}

	/**
	 * Sets statusCode to 1.
	 */
	public void a() {
		if (task != null) {
		task.settings.statusCode = 1;
		return;
		}
		// Shows imagewait39 and the ad view before passing the call to the parent class.
		imagewait39.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
		super.a();
	}

	/**
	 * Each call counts up cacheSizeSetting. A retry happens only while the count is at most
	 * maxCacheRetries, getStoredState is nonzero and the activity is not finishing.
	 */
	public void a(int i) {
		if (task == null) {
		// Retry loading a limited number of times while a connection is available
		activity.adRetryCount++;
		if (activity.adRetryCount <= AppState.maxAdRetries && activity.getConnectionType() != 0)
			adView.a(adRequest);
		return;
		}
		task.settings.cacheSizeSetting++;
		if (task.settings.cacheSizeSetting <= AppState.maxCacheRetries) {

			if (task.settings.getStoredState() != 0 && !task.settings.isFinishing()) {
				task.settings.interstitialAd.a(task.settings.adRequestSecondary);
			}

		}
	}
}
