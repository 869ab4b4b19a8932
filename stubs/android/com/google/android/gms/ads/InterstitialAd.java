/*
 * Stand-in for the ads SDK's interstitial ad: setAdUnitId, loadAd, setAdListener, isLoaded and
 * show. Showing a loaded ad closes it at once and tells the listener through onAdClosed().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    public int shown = 0;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void loadAd(AdRequest request) {
        loaded = false;
        AdServer.answer(new AdServer.Reply() {
            public void loaded() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            public void failed(int error) {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Closes at once and calls onAdClosed here; the SDK shows a full-screen ad and reports closing
     * only when the user dismisses it.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
