/*
 * Stand-in for the +1 button of the social SDK: initialize(url, code) sets the page, and a click
 * hands the listener an intent that views that page.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button {
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private String url;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void initialize(String pageUrl, int requestCode) {
        // The request code is dropped; the SDK uses it when the button starts its +1 activity
        // itself.
        url = pageUrl;
    }

    public void setOnPlusOneClickListener(final OnPlusOneClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
