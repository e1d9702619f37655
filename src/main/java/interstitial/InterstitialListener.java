/*
 * Every callback is a no-op by default. InterstitialAd2 sends failures as onAdFailed then
 * onAdFailedToLoad, opens as onAdOpened then onAdShown, and closes as onAdClosed then
 * onAdDismissed.
 */
package interstitial;

/**
 * Hears a rewarded video's steps; each listener overrides the ones it needs.
 */
public abstract class InterstitialListener {
    public void onAdLoaded(InterstitialAd2 ad) {}

    public void onAdFailed(InterstitialAd2 ad, int errorCode, String errorMsg) {}

    public void onAdFailedToLoad(InterstitialAd2 ad, int errorCode, String errorMsg) {}

    public void onAdOpened(InterstitialAd2 ad) {}

    public void onAdShown(InterstitialAd2 ad) {}

    public void onAdClicked(InterstitialAd2 ad) {}

    public void onAdCompleted(InterstitialAd2 ad) {}

    public void onAdClosed(InterstitialAd2 ad) {}

    public void onAdDismissed(InterstitialAd2 ad) {}
}
