// Stand-in for the Google Mobile Ads SDK's interstitial: loads through AdLoad; show opens the ad, then closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener listener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        // An unset unit id gives onAdFailedToLoad here, where the SDK's loadAd throws
        // IllegalStateException.
        AdLoad.load("interstitial", adUnitId, () -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        }, code -> {
            loading = false;
            listener.onAdFailedToLoad(code);
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(MobileAds.TAG, "interstitial show " + adUnitId + " loaded=" + loaded);
        if (loaded) {
            loaded = false;
            AdLoad.post(() -> listener.onAdOpened(), () -> listener.onAdClosed());
        }
    }
}
