/*
 * Stand-in for the ads SDK's ad listener, which can't be had here: onAdLoaded() is called when
 * an ad loaded, onAdFailedToLoad(int) when none came, onAdClosed() when a shown ad was closed.
 */
package com.google.android.gms.ads;

/**
 * Only three callbacks exist here; the SDK's AdListener also has onAdOpened and
 * onAdLeftApplication.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int error) {
    }

    public void onAdClosed() {
    }
}
