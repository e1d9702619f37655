// Stand-in for the Google Mobile Ads SDK's ad listener: every callback empty, as the SDK's is.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdOpened() {}
    public void onAdLeftApplication() {}
    public void onAdImpression() {}
    public void onAdClicked() {}
    public void onAdClosed() {}
}
