/*
 * Adapts the Google Mobile Ads rewarded video instance to the InterstitialAd2 base. The
 * constructor only builds a listener, which relays load, open, close, reward, leave-application
 * and failure events to the notify methods. The SDK object is fetched, and the listener attached,
 * on the first loadRewarded call that gets past the enabled, pending and ready checks. showAd
 * plays the video only when isRewardedReady agrees and otherwise just logs.
 */
package app.ads2;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import interstitial.InterstitialAd2;
import codec.StringDecoder;
import logging.DebugLog;

import ads.ConfigHolder;

public class AdMobRewarded extends InterstitialAd2 {
    private String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Stays null until the first real load, so each readiness check guards against null.
     */
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener rewardedListener;

    public AdMobRewarded(Activity activity, String key) {
        super(activity, key);
        setLabel(StringDecoder.decode(new byte[]{}, ""));

        rewardedListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyOpened();
            }

            @Override
            public void onRewardedVideoStarted() {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onRewardedVideoAdClosed() {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyClosed();
            }

            @Override
            public void onRewarded(RewardItem item) {

                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyRewarded();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                notifyLeftApplication();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode);

                // Only the numeric code is passed on; the message is empty.
                notifyFailed(errorCode, "");
            }

            @Override
            public void onRewardedVideoCompleted() {
                DebugLog.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            }
        };
    }

    @Override
    public String getAdUnitKey() {
        // The unit key is looked up under configKey in the video store defaults.
        return ConfigHolder.videoStore.defaults.get(configKey);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void showAd() {
        if (isRewardedReady()) {
            // isRewardedReady has already confirmed rewardedVideoAd is non-null here.
            rewardedVideoAd.show();
        } else {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public boolean isRewardedReady() {
        // The SDK's isLoaded() may only be queried on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return rewardedVideoAd != null && rewardedVideoAd.isLoaded();
        } else {
            // Off the main thread, the inherited loaded flag is used, but only once the SDK object
            // exists.
            return rewardedVideoAd != null && loaded;
        }
    }

    @Override
    public void loadRewarded() {
        // A disabled adapter, or one with a request already pending, returns without notifying
        // anything.
        if (!isEnabled() || requestPending) {
            return;
        }
        // An already loaded video is reported as loaded again, with no new request.
        if (isRewardedReady()) {
            DebugLog.v(getName(), getName() + StringDecoder.decode(new byte[]{}, ""));
            notifyLoaded();
        } else {
            super.loadRewarded();

            if (rewardedVideoAd == null) {
                // The instance is obtained from MobileAds for the activity, and the listener is
                // attached only at this point.
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                rewardedVideoAd.setRewardedVideoAdListener(rewardedListener);
            }

            // Each request reuses the same SDK object with the resolved adUnitId and a default
            // request. notifyLoadStarted follows the request.
            rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
            notifyLoadStarted();
        }
    }
}
