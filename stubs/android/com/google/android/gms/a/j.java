/*
 * Stand-in for the analytics SDK's tracker (shrunk names): a(Context) gives the tracker,
 * a(Activity) reports an activity's start, c(Activity) its stop. It only counts them.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;

public class j {
    private static final j TRACKER = new j();
    /** Activities started and not yet stopped. */
    public int running = 0;

    public static j a(Context context) {
        return TRACKER;
    }

    public void a(Activity activity) {
        running++;
    }

    public void c(Activity activity) {
        running--;
    }
}
