/*
 * Reacts to interstitial ad events for the activity reached through the owning
 * InterstitialLoadTask. A load marks interstitialLoaded, a failure may retry with backupAdRequest,
 * and a close either preloads the next ad or, when adPending is nonzero, moves the exit flow
 * along.
 */
package roid.spikesroid.computer_file_browser;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final InterstitialLoadTask loadTask;

    InterstitialAdListener(InterstitialLoadTask loadTask) {
        this.loadTask = loadTask;
    }
    @Override
    public void onAdLoaded()
    {
        loadTask.activity.interstitialLoaded=1;

    }
    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // interstitialRetryCount only grows in this class. Once it passes maxAdRetries, this path stops
        // reissuing the request.
        loadTask.activity.interstitialRetryCount++;

        // Retry with the same request while retries remain
        if (loadTask.activity.interstitialRetryCount <= AppState.maxAdRetries) {
            // A connection type of 0 or a finishing activity skips the retry, and the retry is not
            // queued for later.
            if (loadTask.activity.getConnectionType() != 0)
            {
                if (!loadTask.activity.isFinishing())
                {
                    loadTask.activity.interstitialAd.loadAd(loadTask.activity.backupAdRequest);
                }
            }
        }
    }
    @Override
    public void onAdClosed()
    {
        // With no ad pending, closing resets both counters, runs onFirstRun unless wifiStarted is
        // 1, then preloads another ad with the stored request.
        if(loadTask.activity.adPending==0)
        {
            loadTask.activity.counterO=0;
            loadTask.activity.unusedCounter=0;
            if(loadTask.activity.wifiStarted!=1) {
                loadTask.activity.onFirstRun();
            }
            if (loadTask.activity.getConnectionType() != 0)
            {
                if (!loadTask.activity.isFinishing())
                {
                    loadTask.activity.interstitialAd.loadAd(loadTask.activity.backupAdRequest);
                }

            }

        }
        else
        {

            // At show counts 7 and 10 the close leads straight to handleBackExit; any other count
            // shows a toast and sets exitFlag to 1 instead.
            if( loadTask.activity.adShowCount==7 ||  loadTask.activity.adShowCount==10) {
                loadTask.activity.handleBackExit();
            }
            else {
                Toast.makeText( loadTask.activity.appContext, "Press BACK to exit.", Toast.LENGTH_LONG).show();

                loadTask.activity.exitFlag=1;
            }
        }
    }
}
