/*
 * Sets up the banner ad loader and relays its events. The class's static block first seeds one
 * default into ConfigHolder.bannerStore. init then installs a BannerAdFactory before calling
 * AdLoader.init with the two id arrays, and registers a listener last. Every callback writes a
 * debug line. Shown, clicked and closed events also pass the ad's name, a video-dependent label,
 * its source and its unit id to Unity through UnityBridge.
 */
package ads;

import android.content.Context;
import android.view.View;

import app.ads.BannerAdFactory;
import app.ads.UnityBridge;

import codec.StringDecoder;
import logging.DebugLog;

import java.util.HashMap;
import java.util.Map;

import banner.AdAdapter;
import banner.AdListener;
import banner.AdLoader;

public class NativeAdInit {

    public static final String unitId = StringDecoder.decode(new byte[] {}, "");
    public static int[] loaderIds = {3, 15};
    /**
     * This is the third argument to AdLoader.init and holds the same two ids as loaderIds.
     */
    public static int[] testLoaderIds = {3, 15};
    public static Map<String, String> valuesA = new HashMap<String,String>();
    public static Map<String, String> valuesB = new HashMap<String,String>();
    public static Map<String, String> valuesC = new HashMap<String,String>();

    static {
        // Runs once during class initialization, so this default is present before any call to
        // init.
        ConfigHolder.bannerStore.defaults.put(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
    }

    public static void init(Context ctx) {

        // 设置自定义Factory
        AdLoader.setAdapterFactory(new BannerAdFactory());

        // Both arrays are public and mutable, so AdLoader receives whatever they hold at this
        // moment.
        AdLoader.init(ctx, loaderIds, testLoaderIds);

        // 设置监听器
        AdLoader.setListener(new AdListener() {
            @Override
            public void onAdShown(View v, AdAdapter ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                // The ternary picks one of two labels from ad.isVideo(), so the second argument
                // differs for video and non-video ads. The clicked and closed callbacks send the
                // same five-argument shape.
                UnityBridge.sendToUnity(ad.getAdName(), ad.isVideo() ? StringDecoder.decode(new byte[] {}, "") : StringDecoder.decode(new byte[] {}, ""), ad.getSource(), ad.getUnitId(), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdLoaded(View v, AdAdapter ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdFailed(View v, AdAdapter ad, Object error, String msg) {
                // Only logs; neither error nor msg is forwarded.
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClicked(View v, AdAdapter ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                // Click events use the same video-dependent label choice as onAdShown.
                UnityBridge.sendToUnity(ad.getAdName(), ad.isVideo() ? StringDecoder.decode(new byte[] {}, "") : StringDecoder.decode(new byte[] {}, ""), ad.getSource(), ad.getUnitId(), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdRequested(View v, AdAdapter ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
            }

            @Override
            public void onAdClosed(View v, AdAdapter ad) {
                DebugLog.v(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
                // Close events use the same video-dependent label choice as onAdShown.
                UnityBridge.sendToUnity(ad.getAdName(), ad.isVideo() ? StringDecoder.decode(new byte[] {}, "") : StringDecoder.decode(new byte[] {}, ""), ad.getSource(), ad.getUnitId(), StringDecoder.decode(new byte[] {}, ""));
            }
        });
    }
}
