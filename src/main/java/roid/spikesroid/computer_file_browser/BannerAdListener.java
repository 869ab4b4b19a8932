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
		// cacheOccupied caps reloads at maxCacheRetries. A reload happens only while
		// getStoredState is nonzero.
		settings.cacheOccupied++;
		if (settings.cacheOccupied <= AppState.maxCacheRetries) {

			if (settings.getStoredState() != 0)
				settings.adView.loadAd(settings.adRequest);

		}
	}
}
