/*
 * Stand-in for the ads SDK's ad request builder (shrunk name): a() builds the request.
 */
package com.google.android.gms.ads;

public class f_2 {
    public d_2 a() {
        return new d_2();
    }
}
