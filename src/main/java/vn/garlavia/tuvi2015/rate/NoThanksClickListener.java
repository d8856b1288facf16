/*
 * Dialog button handler that records the never-show choice in RateStorage. It then reports the
 * pressed button to the callback, which may be null.
 */
package vn.garlavia.tuvi2015.rate;

import android.content.Context;
import android.content.DialogInterface;

final class NoThanksClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final RateCallback callback;

    NoThanksClickListener(Context context, RateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateStorage.setNeverShow(context);

        if (callback != null)
            callback.onChoice(which);
    }
}
