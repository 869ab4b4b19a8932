/*
 * Reacts to the FancySettings banner's load results. On success it shows the close button and the
 * banner and slides the banner in from below. On failure it reloads with settings.adRequest.
 * bannerRetryCount is not reset in this class, so its cap covers every failure of the settings
 * instance.
 */
package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	final FancySettings settings;

	BannerAdListener(FancySettings fancysettings) {
		settings = fancysettings;
	}

	public void onAdLoaded() {
		settings.closeAdButton.setVisibility(View.VISIBLE);
		settings.adView.setVisibility(View.VISIBLE);
		settings.adView.startAnimation(AnimationUtils.loadAnimation(settings,
				R.anim.slip_from_down));
		super.onAdLoaded();
	}

	public void onAdFailedToLoad(int i) {
		// bannerRetryCount caps reloads at maxSettingsAdRetries. A reload happens only while
		// getNetworkType is nonzero.
		settings.bannerRetryCount++;
		if (settings.bannerRetryCount <= AppState.maxSettingsAdRetries) {

			if (settings.getNetworkType() != 0)
				settings.adView.loadAd(settings.adRequest);

		}
	}
}
