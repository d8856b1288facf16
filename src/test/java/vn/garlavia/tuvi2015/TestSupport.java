/*
 * Robolectric helpers shared by the activity tests: one makes AsyncTask work synchronous, one
 * removes the active network, one drains the main looper.
 */
package vn.garlavia.tuvi2015;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

final class TestSupport {

    /** Runs each AsyncTask's background work at once; its result still waits for idle(). */
    static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes every NetworkUtils check return false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs everything queued on the main thread, including posted task results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
