/*
 * Decides when to show the rate dialog from counters kept in RateStorage. incrementLaunchCount
 * records the install date on the first launch and raises the stored launch count. shouldShow
 * needs the enabled flag, launchesUntilPrompt launches, daysUntilPrompt days since install and
 * daysUntilRemind days since the remind date. Settings live on one process-wide instance changed
 * through chained setters. The static showIfNeeded reads that instance, so getInstance must run
 * first.
 */
package vn.garlavia.tuvi2015.rate;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Date;

/**
 * <p>
 * Displays a rate dialog if a user has used an app for a certain number of times or days.
 * </p>
 * <p>
 * Call <code>incrementLaunchCount</code> in your activity.
 * </p>
 */
public class RateDialogManager {
    private static RateDialogManager instance;
    private Context context;
    private View anchorView;
    private RateCallback listener;

    /**
     * Defaults: prompt after 10 launches and 10 days from install, and remind 1 day after Later
     * sets the remind date.
     */
    private int daysUntilPrompt = 10;
    private int launchesUntilPrompt = 10;
    private int daysUntilRemind = 1;

    private int promptCount = -1;
    private boolean cancelable = true;
    private boolean showAlways = false;

    private RateDialogManager(Context context) {
        // Keeps only the application context, so the singleton never holds the Activity it was
        // given.
        this.context = context.getApplicationContext();
    }

    public static RateDialogManager getInstance(Context context) {
        // Fast path without a lock. The null check is repeated inside the lock so two first
        // callers build one instance. Context arguments after the first are ignored.
        if (instance != null)
            return instance;

        synchronized (RateDialogManager.class) {
            if (instance == null) {
                instance = new RateDialogManager(context);
            }
        }
        return instance;
    }

    /**
     * True when at least numDays days of milliseconds have passed since date. For example, 36
     * hours ago with numDays 1 gives 129,600,000 >= 86,400,000, so true; with numDays 2 it is
     * false.
     */
    private boolean hasDaysPassed(long date, int numDays) {
        long diffInMillis = new Date().getTime() - date;
        // The constant fits in an int, and it is a long before being multiplied by numDays, so
        // large day counts do not overflow.
        long oneDayInMillis = 24 * 60 * 60 * 1000;
        return diffInMillis >= oneDayInMillis * numDays;
    }

    public static boolean showIfNeeded(Activity activity) {
        // showAlways short-circuits, so the stored counters are not read when it is set.
        boolean shouldShow = instance.showAlways || instance.shouldShow();

        if (shouldShow) {
            instance.showDialog(activity);
        }

        return shouldShow;
    }

    private boolean isLaunchCountReached() {
        return RateStorage.getLaunchCount(context) >= launchesUntilPrompt;
    }

    private boolean isInstallDaysReached() {
        return hasDaysPassed(RateStorage.getInstallDate(context), daysUntilPrompt);
    }

    private boolean isRemindDaysReached() {
        return hasDaysPassed(RateStorage.getRemindDate(context), daysUntilRemind);
    }

    /**
     * Setters return this so settings can be chained after getInstance.
     */
    public RateDialogManager setLaunchesUntilPrompt(int launchesUntilPrompt) {
        this.launchesUntilPrompt = launchesUntilPrompt;
        return this;
    }

    public RateDialogManager setListener(RateCallback callback) {
        this.listener = callback;
        return this;
    }

    public RateDialogManager setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Increments the launch count of the app
     */
    public void incrementLaunchCount() {
        // First launch is checked before the count changes, so it sees the state stored before
        // this launch; the count is then read and written back plus one.
        if (RateStorage.isFirstLaunch(context)) {
            RateStorage.storeInstallDate(context);
        }

        RateStorage.setLaunchCount(context, RateStorage.getLaunchCount(context) + 1);
    }

    public RateDialogManager setDaysUntilPrompt(int days) {
        this.daysUntilPrompt = days;
        return this;
    }

    public RateDialogManager setShowAlways(boolean showAlways) {
        this.showAlways = showAlways;
        return this;
    }

    public void showDialog(Activity activity) {
        if (!activity.isFinishing()) {
            // Does nothing for a finishing activity, since the dialog attaches to its window. The
            // dialog gets the current cancelable, listener and anchorView values.
            RateDialog.create(activity, cancelable, listener, anchorView).show();
        }
    }

    /**
     * Checks whether the criteria for showing the rate dialog are met
     *
     * @return true if the dialog should be shown, false otherwise
     */
    public boolean shouldShow() {
        // All four checks must hold. With the defaults, 12 launches and 11 days since install
        // still wait if the remind date is less than a day old.
        return RateStorage.isEnabled(context) && isLaunchCountReached() && isInstallDaysReached() && isRemindDaysReached();
    }

    public RateDialogManager setDaysUntilRemind(int daysUntilRemind) {
        this.daysUntilRemind = daysUntilRemind;
        return this;
    }
}
