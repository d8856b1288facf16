/*
 * Writes an object's toString to the Android error log under a fixed tag.
 */
package vn.garlavia.tuvi2015.net;

import android.util.Log;

public class Logger {
    public static void log(Object object) {
        Log.e("---------------------", object.toString());
    }
}
