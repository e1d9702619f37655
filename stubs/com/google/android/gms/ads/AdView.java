// Stand-in for the Google Mobile Ads SDK's banner view: a plain View that loads through AdLoad;
// a click on it opens the ad and leaves the application, as a banner click does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> AdLoad.post(() -> listener.onAdOpened(), () -> listener.onAdLeftApplication()));
    }

    public void setAdSize(AdSize size) {
        setMinimumWidth(size.width);
        setMinimumHeight(size.height);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // With no unit id this fails the load, where the SDK's loadAd throws
        // IllegalStateException.
        AdLoad.load("banner", adUnitId, () -> listener.onAdLoaded(), code -> listener.onAdFailedToLoad(code));
    }

    public void destroy() {
        Log.i(MobileAds.TAG, "banner destroy " + adUnitId);
    }
}
