/*
 * Callback handed to the XongdatActivity banner's AdListenerWrapper; call hides the banner view
 * and leaves it in its layout.
 */
package vn.garlavia.tuvi2015;

import android.view.View;

import vn.garlavia.tuvi2015.net.Callback;

class XongdatAdClosedListener implements Callback {
    final XongdatActivity activity;
    
    XongdatAdClosedListener(XongdatActivity xongdatActivity) {
        activity = xongdatActivity;
    }

    @Override
    public void call() {
        activity.adView.setVisibility(View.GONE);    
    }

}
