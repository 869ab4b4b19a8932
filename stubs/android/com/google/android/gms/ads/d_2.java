/*
 * Stand-in for the ads SDK's ad request (shrunk name). It carries nothing.
 */
package com.google.android.gms.ads;

public class d_2 {
}
