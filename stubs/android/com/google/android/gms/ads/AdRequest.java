/*
 * Stand-in for the ads SDK's ad request. It carries nothing; its Builder builds one.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Builds an empty request; the SDK's Builder can also add keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
