/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that this project does not rebuild. It has
 * just the members that the app calls, and it serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, whereas the SDK's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // No ad unit is reached.
    }

    public void setAdSize(AdSize adSize) {
        // Nothing is measured for an ad.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        // No ad is served.
    }
}
