// Stand-in for Umeng's game analytics: records (logs) what it is told.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    /**
     * These only log; Umeng's game agent records each call as analytics.
     */
    public static void init(Context context) { Log.i(TAG, "init"); }
    public static void onPause(Context context) { Log.i(TAG, "onPause"); }
    public static void onResume(Context context) { Log.i(TAG, "onResume"); }
    public static void startLevel(String level) { Log.i(TAG, "startLevel " + level); }
    public static void finishLevel(String level) { Log.i(TAG, "finishLevel " + level); }
    public static void failLevel(String level) { Log.i(TAG, "failLevel " + level); }
    public static void onProfileSignIn(String id) { Log.i(TAG, "onProfileSignIn " + id); }
    public static void setPlayerLevel(int level) { Log.i(TAG, "setPlayerLevel " + level); }
}
