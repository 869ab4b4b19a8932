/*
 * Handles load results for the interstitial owned by the manager that the InterstitialDelayTask
 * points to. All state it touches lives on that manager, so this listener holds only the task. A
 * successful load sets the manager's interstitialLoaded flag, and a failed load may ask for the ad
 * again.
 */
package roid.spikesroid.computer_file_browser;

import com.google.android.gms.ads.AdListener;

class ManagerInterstitialListener extends AdListener {
    final InterstitialDelayTask task;

    ManagerInterstitialListener(InterstitialDelayTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        // Set to 1 and never cleared in this listener; it marks that an interstitial has finished
        // loading.
        task.manager.interstitialLoaded = 1;
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Each failure bumps interstitialRetryCount. Retries use spareAdRequest until the count passes
        // AppState.maxRetries, the network type is 0, or the activity is finishing.
        task.manager.interstitialRetryCount++;
        if (task.manager.interstitialRetryCount > AppState.maxRetries ||
                	task.manager.getNetworkType() == 0 ||
                	task.manager.isFinishing())
        	return;
        task.manager.interstitialAd.loadAd(task.manager.spareAdRequest);
    }
}
