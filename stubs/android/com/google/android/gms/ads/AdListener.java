/*
 * Stand-in for the ads SDK's ad listener (shrunk names), which can't be had here.
 * a() is called when an ad loaded, onAdFailedToLoad(int) when none came.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
