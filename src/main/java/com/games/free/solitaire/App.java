package com.games.free.solitaire;

import android.app.Application;
import android.content.Context;

import analytics.EventValueCallback;
import app.util.AppUtil;

import com.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.gson.f_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ads.NativeAdInit;
import ads.SdkBootstrap;
import common.EventReporter;
import common.StringDecoder;

import java.util.Map;

public class App extends Application {
    public static App instance;

    private static f_2 gson = new f_2();

    public static f_2 getGson() {
        return gson;
    }

    public static String defaultTag = "";
    public static String fallbackTag = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventReporter.setCallback(new EventValueCallback() {
            @Override
            public void onEventValue(Context context, String key, Map<String, String> map, int du) {
                MobclickAgent.onEventValue(context, key, map, du);
            }
        });
        f_2.g(StringDecoder.decode(new byte[]{}, ""), false);
        FirebaseApp.initializeApp(this);
        AppUtil.disableHiddenApiChecks();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        SdkBootstrap.init(this);
        NativeAdInit.init(this);
        configureUmeng();
        AdSettings.setDebugMode(false);
    }

    private void configureUmeng() {
        String deviceName = null;
        if (getResources() != null && getResources().getConfiguration() != null && getResources().getConfiguration().locale != null) {
            deviceName = getResources().getConfiguration().locale.toString();
        }
        deviceName = (deviceName == null) ? null : deviceName;
        UMConfigure.init(this, AppConstants.umengAppKey, deviceName, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
