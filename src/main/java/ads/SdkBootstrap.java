/*
 * Sets up the interstitial mediation layer and relays its events to Unity and to analytics. The
 * static block adds key to keyList and seeds its default in ConfigHolder.interstitialStore. init
 * initializes InterstitialAds with loaderIds, installs a MediationAdapterFactory and then
 * registers a listener. Shown, clicked and closed callbacks log, notify Unity via UnityBridge and
 * record an EventTracker event. A reward instead goes to UnityPlayer through sendUnityMessage.
 * onActivityResume asks InterstitialAds to load key.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import app.ads.MediationAdapterFactory;
import app.ads.UnityBridge;
import app.util.EventTracker;

import com.games.free.solitaire.App;
import com.unity3d.player.UnityPlayer;

import codec.StringDecoder;
import logging.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mediation.InterstitialAds;
import mediation.MediationAdapter;
import mediation.MediationListener;

public class SdkBootstrap {

    /**
     * This one key serves as the keyList entry, the interstitialStore default key and the argument
     * to InterstitialAds.load.
     */
    public static String key = StringDecoder.decode(new byte[] {}, "");
    public static int[] loaderIds = new int[]{3, 15};

    /**
     * After class initialization this list holds exactly key.
     */
    public static List<String> keyList = new ArrayList<String>();
    public static HashMap<String, String> pending = new HashMap<String, String>();
    public static HashMap<String, String> sent = new HashMap<String, String>();

    static {
        keyList.add(key);
        ConfigHolder.interstitialStore.defaults.put(key, StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * Unlike NativeAdInit, the adapter factory here is set after the SDK's init call.
     */
    public static void init( Context context) {
        // 初始化广告SDK
        InterstitialAds.init(context, loaderIds);

        // 设置自定义 Adapter
        InterstitialAds.setAdapterFactory(new MediationAdapterFactory());

        // 设置监听器
        InterstitialAds.setListener(new MediationListener() {

            @Override
            public void onAdShown(MediationAdapter adapter) {
                // The adapter's name and source are joined between two fixed fragments into one
                // log message.
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + adapter.getName() + StringDecoder.decode(new byte[] {}, "") + adapter.getSource());
                UnityBridge.sendToUnity(adapter.getName(), StringDecoder.decode(new byte[] {}, ""), adapter.getSource(), adapter.getUnitId(), StringDecoder.decode(new byte[] {}, ""));
                // App.instance serves as the tracking context, not the context passed to init.
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClicked(MediationAdapter adapter) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                // Clicks send the same five-argument UnityBridge message as onAdShown, each with
                // its own fixed label.
                UnityBridge.sendToUnity(adapter.getName(), StringDecoder.decode(new byte[] {}, ""), adapter.getSource(), adapter.getUnitId(), StringDecoder.decode(new byte[] {}, ""));
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClosed(MediationAdapter adapter) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                UnityBridge.sendToUnity(adapter.getName(), StringDecoder.decode(new byte[] {}, ""), adapter.getSource(), adapter.getUnitId(), StringDecoder.decode(new byte[] {}, ""));
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdLoaded(MediationAdapter adapter) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdFailed(MediationAdapter adapter) {
                // Only logs; no Unity message and no tracked event are produced on failure.
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onReward(final MediationAdapter adapter) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                // The adapter's name, not its unit id, is what arrives in sendUnityMessage as
                // adUnitId.
                sendUnityMessage(adapter.getName());
            }
        });
    }

    private static void sendUnityMessage(String adUnitId) {
        // Unity's UnitySendMessage calls a method by name on a named GameObject, passing the given
        // string as its argument.
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""), adUnitId);
        EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * Requests a fresh load of key each time it is called; the activity argument is not read.
     */
    public static void onActivityResume(Activity activity) {
        InterstitialAds.load(key);
    }
}
