/*
 * Stand-in for the ad network behind the ads SDK. It answers "no ad" (error 3) unless a test's
 * own call sets adAvailable; the answer reaches the listener on the main thread, as the SDK's does.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdServer {
    public static final int NO_FILL = 3;
    /** Set only by a test: the next requests are answered with a loaded ad. */
    public static volatile boolean adAvailable = false;
    /** How many requests were made, for tests to read. */
    public static volatile int requests = 0;

    private AdServer() {
    }

    /** What a requester does with the answer. */
    interface Reply {
        void loaded();

        void failed(int error);
    }

    static void answer(final Reply reply) {
        requests++;
        final boolean filled = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (filled) {
                    reply.loaded();
                } else {
                    reply.failed(NO_FILL);
                }
            }
        });
    }
}
