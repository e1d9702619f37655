// Stand-in for the AppLovin SDK's core object (k_2 in the app's code): a plain replacement so the app's code runs; not the real SDK.
package com.applovin.impl.sdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import settings.SettingKey;

public class k_2 {

    private static final String TAG = "AppLovinSdk";
    private final Map<SettingKey, String> settings;
    private final StatsManager stats = new StatsManager();

    // The settings' texts, as the SDK's setup hands them over.
    public k_2(Map<SettingKey, String> settings) {
        this.settings = new HashMap<>(settings);
        Log.d(TAG, "created with " + settings.size() + " settings");
    }

    // The text kept for that setting.
    public String b(SettingKey key) {
        String value = settings.get(key);
        Log.d(TAG, "b(" + key + ") = " + value);
        return value;
    }

    // The SDK's stats.
    public StatsManager qS() {
        Log.d(TAG, "qS()");
        return stats;
    }
}
