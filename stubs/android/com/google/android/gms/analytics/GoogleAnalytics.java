/*
 * Stand-in for the analytics SDK: getInstance(Context) gives the one instance,
 * reportActivityStart and reportActivityStop report an activity's start and stop. It only counts them.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();
    /** Activities started and not yet stopped. */
    public int running = 0;

    public static GoogleAnalytics getInstance(Context context) {
        // The context is ignored here; the SDK uses it to set up its one instance.
        return INSTANCE;
    }

    public void reportActivityStart(Activity activity) {
        running++;
    }

    public void reportActivityStop(Activity activity) {
        running--;
    }
}
