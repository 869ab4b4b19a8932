package roid.spikesroid.computer_file_browser;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final AdHost activity;

    AdCloseListener(AdHost activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.manager.lastStatus = 1;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Each failure bumps statusCode. Retries use spareAdRequest until the count passes
        // AppState.maxRetries, the network type is 0, or the activity is finishing.
        activity.manager.statusCode++;
        if (activity.manager.statusCode > AppState.maxRetries ||
                	activity.manager.getNetworkType() == 0 ||
                	activity.manager.isFinishing())
        	return;
        activity.manager.interstitialAd.loadAd(activity.manager.spareAdRequest);
    }
}
