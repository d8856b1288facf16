/*
 * Assembles an AlertDialog with title, message, an optional custom view and three buttons, each
 * wired to its own listener that is given the same activity and callback. The dialog is only
 * created here; the caller must show it.
 */
package vn.garlavia.tuvi2015.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import vn.garlavia.tuvi2015.R;

/**
 * Builds the rate dialog: rate, later and no thanks, each recording the choice before the callback.
 */
final class RateDialog {

    static Dialog create(Activity activity, boolean cancelable, RateCallback callback, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.rate_dialog_title);
        builder.setMessage(R.string.rate_dialog_message);
        // With a null view the dialog holds just the title, the message and the buttons.
        if (view != null) {
            builder.setView(view);
        }
        builder.setPositiveButton(R.string.rate_dialog_ok, new RateClickListener(activity, callback));
        builder.setNeutralButton(R.string.rate_dialog_later, new LaterClickListener(activity, callback));
        builder.setNegativeButton(R.string.rate_dialog_no, new NoThanksClickListener(activity, callback));
        // When cancelable is true, back dismisses the dialog without any of the three listeners
        // running.
        builder.setCancelable(cancelable);
        return builder.create();
    }
}
