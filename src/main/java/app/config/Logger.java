/*
 * Gives static debug and error logging under a caller's tag; the error form also passes the
 * throwable to android.util.Log.
 */
package app.config;

import android.util.Log;

/**
 * Logs through android.util.Log.
 */
public final class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
