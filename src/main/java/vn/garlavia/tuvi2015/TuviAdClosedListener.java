/*
 * Callback handed to the TuviActivity banner's AdListenerWrapper; call hides adView, which stays
 * in its layout.
 */
package vn.garlavia.tuvi2015;

import android.view.View;

import vn.garlavia.tuvi2015.net.Callback;

class TuviAdClosedListener implements Callback {
    
    final TuviActivity activity;
    
    TuviAdClosedListener(TuviActivity tuviActivity) {
        activity = tuviActivity;
    }

    @Override
    public void call() {
        activity.adView.setVisibility(View.GONE);
    }
}
