/*
 * Each accessor opens the private rate_dialog preferences and reads or writes one key. Writes use
 * commit, so the value is stored before the call returns. The install date's presence marks a
 * first launch, and the launch count, remind date and enabled flag are the values the rate prompt
 * is decided from.
 */
package vn.garlavia.tuvi2015.rate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The rate prompt's stored state, in the app's SharedPreferences. Prompting is enabled until
 * rating or declining in the dialog turns it off.
 */
final class RateStorage {
    private static final String PREF_NAME = "rate_dialog";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_REMIND_DATE = "remind_date";
    private static final String KEY_ENABLED = "enabled";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    static boolean isFirstLaunch(Context context) {
        // The key's presence decides, not its value, so this stays true until storeInstallDate has
        // run once.
        return !preferences(context).contains(KEY_INSTALL_DATE);
    }

    static void storeInstallDate(Context context) {
        // Stores the current time in milliseconds since the epoch; calling it again overwrites the
        // first date.
        preferences(context).edit().putLong(KEY_INSTALL_DATE, new Date().getTime()).commit();
    }

    static long getInstallDate(Context context) {
        // Gives 0 while no install date has been stored.
        return preferences(context).getLong(KEY_INSTALL_DATE, 0);
    }

    static int getLaunchCount(Context context) {
        return preferences(context).getInt(KEY_LAUNCH_COUNT, 0);
    }

    static void setLaunchCount(Context context, int launchCount) {
        // Stores the count as given; counting up is left to the caller.
        preferences(context).edit().putInt(KEY_LAUNCH_COUNT, launchCount).commit();
    }

    static long getRemindDate(Context context) {
        // Gives 0 until setRemindDate has run.
        return preferences(context).getLong(KEY_REMIND_DATE, 0);
    }

    static void setRemindDate(Context context) {
        // Takes no time argument and always stamps the current time.
        preferences(context).edit().putLong(KEY_REMIND_DATE, new Date().getTime()).commit();
    }

    static boolean isEnabled(Context context) {
        // Defaults to true, so a fresh install may be prompted until false is stored.
        return preferences(context).getBoolean(KEY_ENABLED, true);
    }

    static void setEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(KEY_ENABLED, enabled).commit();
    }

    static void setNeverShow(Context context) {
        // Only clears the flag; install date, launch count and remind date keep their values.
        setEnabled(context, false);
    }
}
