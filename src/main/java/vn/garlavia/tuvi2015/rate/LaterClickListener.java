package vn.garlavia.tuvi2015.rate;

import android.content.Context;
import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final RateCallback callback;

    LaterClickListener(Context context, RateCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Asks again once the days until remind have passed from now. The callback may be null.
        RateStorage.setRemindDate(context);

        if (callback != null)
            callback.onChoice(which);
    }
}
