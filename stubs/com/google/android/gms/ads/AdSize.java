/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that this project does not rebuild. It has
 * just the members that the app calls, and it serves no ad.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * These sizes carry no width or height, unlike the SDK's.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
