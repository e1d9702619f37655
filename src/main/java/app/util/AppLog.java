/*
 * Writes verbose logs under one fixed tag, so callers pass only the message.
 */
package app.util;

import android.util.Log;

public class AppLog {
    private static final String TAG = "App";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
