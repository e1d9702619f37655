/*
 * Serves as the base for one network's rewarded video, which InterstitialLoader creates and caches
 * per key. Subclasses supply the unit key, readiness and showing, and report each step through the
 * notify methods. Those methods update the loaded and requestPending flags and pass the event to
 * every listener InterstitialLoader holds; some events arrive as two callbacks. loadRewarded here
 * only marks a request as pending, and subclasses override it to start a load.
 */
package interstitial;

import android.app.Activity;
import android.text.TextUtils;

import logging.DebugLog;

/**
 * One ad network's rewarded video, made for a key; its unit id is the value configured for that key.
 */
public abstract class InterstitialAd2 {
    protected final Activity activity;
    protected final String configKey;
    public String unitId;
    protected String adUnitId;
    protected boolean loaded;
    protected boolean requestPending;
    private String label;

    public InterstitialAd2(Activity activity, String key) {
        this.activity = activity;
        this.configKey = key;
        // getAdUnitKey is a subclass method called from this constructor, before the subclass's
        // fields are set, and its result fills both unitId and adUnitId.
        this.unitId = this.adUnitId = getAdUnitKey();
    }

    public abstract String getAdUnitKey();

    public abstract String getName();

    public abstract void showAd();

    public abstract boolean isRewardedReady();

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAdName() {
        return getName();
    }

    public String getAdapterName() {
        return getName();
    }

    public String getSource() {
        return configKey;
    }

    protected boolean isEnabled() {
        // A null id and an empty id both mean disabled.
        return !TextUtils.isEmpty(adUnitId);
    }

    public void loadRewarded() {
        requestPending = true;
    }

    protected void notifyLoadStarted() {
        DebugLog.v(getName(), "load started " + label + " " + adUnitId);
    }

    protected void notifyLoaded() {
        requestPending = false;
        loaded = true;
        // listeners() returns a copy, so a listener set during this loop does not disturb it.
        for (InterstitialListener l : InterstitialLoader.listeners()) l.onAdLoaded(this);
    }

    protected void notifyFailed(int errorCode, String errorMsg) {
        requestPending = false;
        loaded = false;
        for (InterstitialListener l : InterstitialLoader.listeners()) {
            // Each listener hears both failure callbacks, onAdFailed then onAdFailedToLoad, so a
            // listener should handle a failure in only one of them.
            l.onAdFailed(this, errorCode, errorMsg);
            l.onAdFailedToLoad(this, errorCode, errorMsg);
        }
    }

    protected void notifyOpened() {
        for (InterstitialListener l : InterstitialLoader.listeners()) {
            // Opening also reaches each listener twice, as onAdOpened then onAdShown.
            l.onAdOpened(this);
            l.onAdShown(this);
        }
    }

    protected void notifyLeftApplication() {
        for (InterstitialListener l : InterstitialLoader.listeners()) l.onAdClicked(this);
    }

    protected void notifyRewarded() {
        for (InterstitialListener l : InterstitialLoader.listeners()) l.onAdCompleted(this);
    }

    protected void notifyClosed() {
        loaded = false;
        // There are two passes, so every listener gets onAdClosed before any gets onAdDismissed,
        // unlike the interleaved order used for failures and opens.
        for (InterstitialListener l : InterstitialLoader.listeners()) l.onAdClosed(this);
        for (InterstitialListener l : InterstitialLoader.listeners()) l.onAdDismissed(this);
    }

    public void recycle() {
        // Only the flags are reset here; InterstitialLoader.recycle removes the cached adapter.
        loaded = false;
        requestPending = false;
    }
}
