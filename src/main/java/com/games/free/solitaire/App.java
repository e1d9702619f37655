/*
 * Application subclass that sets up the process: it stores itself in a static field, sends
 * EventTracker value events to Umeng's MobclickAgent, then starts Firebase, Mobile Ads, the two ad
 * bootstraps and Umeng in a fixed order. It also exposes one shared Gson instance and static uid
 * and accountId strings.
 */
package com.games.free.solitaire;

import android.app.Application;
import android.content.Context;

import analytics.EventValueCallback;
import app.util.AppUtil;

import com.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ads.NativeAdInit;
import ads.SdkBootstrap;
import app.util.EventTracker;

import java.util.Map;

public class App extends Application {
    /**
     * Assigned in onCreate, so it is null until the Application has been created.
     */
    public static App instance;

    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String uid = "";
    public static String accountId = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before the SDK setups below, so any EventTracker value event raised after
        // this point is passed to MobclickAgent.onEventValue together with its duration argument.
        EventTracker.setCallback(new EventValueCallback() {
            @Override
            public void onEventValue(Context context, String key, Map<String, String> map, int du) {
                MobclickAgent.onEventValue(context, key, map, du);
            }
        });
        FirebaseApp.initializeApp(this);
        AppUtil.disableHiddenApiChecks();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        SdkBootstrap.init(this);
        NativeAdInit.init(this);
        configureUmeng();
        AdSettings.setDebugMode(false);
    }

    private void configureUmeng() {
        String channel = null;
        // The device locale string, such as "en_US", is used as the Umeng channel; it stays null
        // if the resources, configuration or locale is missing.
        if (getResources() != null && getResources().getConfiguration() != null && getResources().getConfiguration().locale != null) {
            channel = getResources().getConfiguration().locale.toString();
        }
        // The app key comes from AppConstants.umengAppKey, which is set when AppConstants is
        // initialized.
        UMConfigure.init(this, AppConstants.umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
