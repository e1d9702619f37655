// Stand-in for the ad network settings the app switches: records the debug mode.
package com.ads;

import android.util.Log;

public class AdSettings {
    public static void setDebugMode(boolean debug) {
        Log.i("AdSettings", "debugMode " + debug);
    }
}
