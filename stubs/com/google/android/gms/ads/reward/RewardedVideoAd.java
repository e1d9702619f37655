// Stand-in for the Google Mobile Ads SDK's rewarded video: loads through AdLoad; show opens the video,
// starts it, completes it, rewards and closes it.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdLoad;
import com.google.android.gms.ads.AdRequest;

/**
 * A class here; in the SDK RewardedVideoAd is an interface, obtained from
 * MobileAds.getRewardedVideoAdInstance.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        AdLoad.load("rewarded", adUnitId, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, code -> listener.onRewardedVideoAdFailedToLoad(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("MobileAds", "rewarded show " + adUnitId + " loaded=" + loaded);
        if (loaded) {
            loaded = false;
            AdLoad.post(() -> listener.onRewardedVideoAdOpened(), () -> listener.onRewardedVideoStarted(),
                    () -> listener.onRewardedVideoCompleted(), () -> listener.onRewarded(new RewardItem()),
                    () -> listener.onRewardedVideoAdClosed());
        }
    }
}
