/*
 * Initializes the interstitial loader that backs video ads and starts the first load. initAds
 * calls InterstitialLoader.init with loaderIds, installs an InterstitialAdFactory, registers the
 * listener and calls load(tag) last. That order puts the listener in place before loading starts.
 * Shown, closed and clicked callbacks log, notify Unity via UnityBridge and record an event.
 * Completed logs and records an event only, while loaded, dismissed and failed only log. The
 * static block seeds tag's default in ConfigHolder.videoStore.
 */
package ads;

import android.app.Activity;

import app.ads.InterstitialAdFactory;

import com.games.free.solitaire.App;

import app.util.EventTracker;
import codec.StringDecoder;
import logging.DebugLog;
import app.ads.UnityBridge;

import java.util.HashMap;
import java.util.Map;

import interstitial.InterstitialAd2;
import interstitial.InterstitialListener;
import interstitial.InterstitialLoader;

public class VideoAdInit {

    /**
     * Key used both for the videoStore default and for the load request at the end of initAds.
     */
    public static String tag = StringDecoder.decode(new byte[] {}, "");
    public static String label = "";
    /**
     * This is a separate array from the other classes' loaderIds, with the same two values.
     */
    public static int[] loaderIds = {3, 15};
    public static Map<String, String> cache = new HashMap<String,String>();

    static {
        ConfigHolder.videoStore.defaults.put(tag, StringDecoder.decode(new byte[] {}, ""));
    }

    /**
     * The activity serves as the context for InterstitialLoader.init.
     */
    public static void initAds( Activity activity) {
        // 初始化广告SDK
        InterstitialLoader.init(activity, loaderIds);

        // 设置自定义Factory
        InterstitialLoader.setAdapterFactory(new InterstitialAdFactory());

        // 设置监听器
        InterstitialLoader.setListener(new InterstitialListener() {
            @Override
            public void onAdShown(InterstitialAd2 ad) {
                // The log reads the unitId field directly, while Unity receives getAdName() as the
                // first argument.
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.unitId + StringDecoder.decode(new byte[] {}, "") + ad.getSource());
                UnityBridge.sendToUnity(ad.getAdName(), StringDecoder.decode(new byte[] {}, ""), ad.getSource(), ad.unitId, StringDecoder.decode(new byte[] {}, ""));
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClosed(InterstitialAd2 ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.unitId + StringDecoder.decode(new byte[] {}, "") + ad.getSource());
                // A close sends the same message shape as a show, with its own fixed label.
                UnityBridge.sendToUnity(ad.getAdName(), StringDecoder.decode(new byte[] {}, ""), ad.getSource(), ad.unitId, StringDecoder.decode(new byte[] {}, ""));
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClicked(InterstitialAd2 ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.unitId + StringDecoder.decode(new byte[] {}, "") + ad.getSource());
                // A click sends the same message shape as a show, with its own fixed label.
                UnityBridge.sendToUnity(ad.getAdName(), StringDecoder.decode(new byte[] {}, ""), ad.getSource(), ad.unitId, StringDecoder.decode(new byte[] {}, ""));
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdLoaded(InterstitialAd2 ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdDismissed(InterstitialAd2 ad) {
                // Dismissal is reported separately from onAdClosed and only logs.
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.unitId + StringDecoder.decode(new byte[] {}, "") + ad.getSource());
            }

            @Override
            public void onAdCompleted(InterstitialAd2 ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "") + ad.unitId + StringDecoder.decode(new byte[] {}, "") + ad.getSource());
                // Completion records a tracking event but sends nothing to Unity.
                EventTracker.onEvent(App.instance, StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdFailed(InterstitialAd2 ad, int errorCode, String errorMsg) {
                // errorCode and errorMsg are not included in the log message.
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }
        });

        // 加载广告
        InterstitialLoader.load(tag);
    }
}
