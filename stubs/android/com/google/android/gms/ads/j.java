/*
 * Stand-in for the ads SDK's interstitial ad (shrunk names): a(String) sets the unit id,
 * a(d_2) loads, a(AdListener) sets the listener, b() tells whether one is loaded, c() shows it.
 * Showing a loaded ad closes it at once and tells an a_2 listener through c().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    private AdListener listener;
    private boolean loaded;
    public int shown = 0;

    public j(Context context) {
    }

    public void a(String id) {
    }

    public void a(d_2 request) {
        loaded = false;
        AdServer.answer(new AdServer.Reply() {
            public void loaded() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }

            public void failed(int error) {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown++;
        if (listener instanceof a_2) {
            ((a_2) listener).c();
        }
    }
}
