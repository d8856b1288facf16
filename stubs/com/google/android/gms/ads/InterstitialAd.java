/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that this project does not rebuild. It has
 * just the members that the app calls, and it serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad unit is reached.
    }

    public void loadAd(AdRequest request) {
        // No ad is served, so isLoaded stays false.
    }

    /**
     * Unlike the SDK, never turns true after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // No ad is served.
    }
}
