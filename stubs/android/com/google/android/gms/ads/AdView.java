/*
 * Stand-in for the ads SDK's banner view: loadAd loads a banner for the request, setAdListener
 * takes the listener. The answer comes from AdServer.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(255, 235, 150));
        setTextColor(Color.BLACK);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * No ad size or unit id is needed here, unlike the SDK's AdView, which throws if either is
     * unset when loadAd is called.
     */
    public void loadAd(AdRequest request) {
        AdServer.answer(new AdServer.Reply() {
            public void loaded() {
                setText("Ad");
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
}
