/*
 * Each check fetches the ConnectivityManager, reads the active network's NetworkInfo and tests one
 * state of it. The three differ only in strictness: usable, connected, or connected or still
 * connecting.
 */
package vn.garlavia.tuvi2015.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network. Each returns false when there is none.
 */
public class NetworkUtils {
    /**
     * The service is queried on every call, so results follow the current network; null here means
     * there is no default network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Also true while a connection is still being set up, so a request made right after may
        // still fail.
        return info != null && info.isConnectedOrConnecting();
    }
}
