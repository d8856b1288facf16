/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that this project does not rebuild. It has
 * just the members that the app calls, and it serves no ad.
 */
package com.google.android.gms.ads;

public final class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // No ad is served.
    }
}
