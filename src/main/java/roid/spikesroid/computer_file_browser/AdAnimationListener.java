package roid.spikesroid.computer_file_browser;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class AdAnimationListener extends AdListener {
    final ConnectionManager manager;

    AdAnimationListener(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        // The close button and ad are shown before the slide-in animation starts.
        manager.closeAdButton.setVisibility(View.VISIBLE);
        manager.adView.setVisibility(View.VISIBLE);
        manager.adView.startAnimation(AnimationUtils.loadAnimation(manager, R.anim.slip_from_down));
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Each failure bumps bannerRetryCount. Retries use adRequest until the count passes
        // AppState.maxRetries or the network type is 0.
        manager.bannerRetryCount++;
        if (manager.bannerRetryCount > AppState.maxRetries || manager.getNetworkType() == 0)
        	return;
        		manager.adView.loadAd(manager.adRequest);
    }
}
