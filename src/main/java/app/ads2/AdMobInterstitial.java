/*
 * Runs a Google Mobile Ads interstitial through the mediation adapter lifecycle. loadAd creates
 * one InterstitialAd for the unit on first use, installs a listener that maps SDK events to notify
 * calls, and requests an ad unless one is already loading or loaded. show displays a loaded ad;
 * otherwise it starts a new request and returns false. When an ad closes, the listener requests
 * the next one at once, so after the first load the adapter keeps refilling itself.
 */
package app.ads2;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

import mediation.MediationAdapter;
import codec.StringDecoder;
import logging.DebugLog;

import ads.ConfigHolder;

/**
 * admob 插屏
 */
public class AdMobInterstitial extends  MediationAdapter {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    @Override
    protected boolean show() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            // If nothing is loading, a request starts so a later show can succeed. When
            // interstitialAd is still null (loadAd never ran or the unit id was empty), the method
            // returns false without any request.
            if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                interstitialAd.loadAd(new AdRequest.Builder().build());
                notifyLoadStarted();
            }
            return false;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return ConfigHolder.interstitialStore.defaults;
    }

    @Override
    protected boolean isReady() {
        // The SDK object is queried only on the main thread; other threads fall back to the
        // inherited loaded field.
        if (isOnMainThread()) {
            return interstitialAd != null && interstitialAd.isLoaded();
        } else {
            return loaded;
        }
    }

    private InterstitialAd interstitialAd = null;

    public AdMobInterstitial(Context context, String key) {
        super(context, key);
        DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + adUnitId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        super.recycle();
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {
        if (disabled) {
            return;
        }
        // An ad that is already cached is reported as loaded at once, skipping super.loadAd and
        // any new request.
        if (isReady()) {
            notifyLoaded();
            return;
        }
        super.loadAd();

        // With an empty or null unit id, the base bookkeeping has run but no SDK object is made,
        // so isReady and show keep returning false.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // Created once and reused; the listener, however, is replaced on every call.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(mContext);
            interstitialAd.setAdUnitId(adUnitId);
        }

        //注册广告拉取监听
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdLoaded();
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdFailedToLoad(errorCode);
                notifyFailed();
            }

            @Override
            public void onAdOpened() {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                super.onAdOpened();
                notifyOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // Leaving the application is what gets reported as a click. The onAdClicked
                // override below is empty.
                super.onAdClicked();
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
                // The next ad is requested right after the current one closes.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                notifyLoadStarted();
            }

            @Override
            public void onAdClicked() {
            }
        });

        // Prevents a second request while one is in flight or an ad is already cached.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            notifyLoadStarted();
        }
    }
}
