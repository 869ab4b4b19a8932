/*
 * Stand-in for the ads SDK's second listener form (shrunk names): a() loaded, a(int) failed,
 * c() the shown ad was closed. It is taken wherever an AdListener is.
 */
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
    public void a(int error) {
    }

    public void c() {
    }

    @Override
    public void onAdFailedToLoad(int error) {
        a(error);
    }
}
