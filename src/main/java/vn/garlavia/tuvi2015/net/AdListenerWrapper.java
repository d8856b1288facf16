/*
 * Only the ad-closed event is forwarded; other ad events keep AdListener's defaults, and a null
 * callback would throw when the ad closes.
 */
package vn.garlavia.tuvi2015.net;

import com.google.android.gms.ads.AdListener;

/**
 * Calls its Callback when the ad is closed.
 */
public class AdListenerWrapper extends AdListener {
    final Callback callback;

    public AdListenerWrapper(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        callback.call();
    }
}
