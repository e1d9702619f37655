// Stand-in for the AppLovin SDK's stats (what k_2.qS() returns): a plain replacement so the app's code runs; not the real SDK.
package com.applovin.impl.sdk;

import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

import stats.StatKey;

public class StatsManager {

    private static final String TAG = "AppLovinStats";
    private final Map<StatKey, Long> counts = new EnumMap<>(StatKey.class);

    // Counts one more of that stat.
    public synchronized void a(StatKey key) {
        counts.merge(key, 1L, Long::sum);
        Log.d(TAG, "a(" + key + ") = " + counts.get(key));
    }

    // How many of that stat were counted.
    public synchronized long get(StatKey key) {
        return counts.getOrDefault(key, 0L);
    }
}
