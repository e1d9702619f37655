/*
 * Serves as the base for one network's interstitial, created and cached per key by
 * InterstitialAds. The constructor reads the unit id from the subclass's getParams under the key.
 * The notify methods update the loaded flag and report to InterstitialAds.listener, which must be
 * set by then. loaded turns false on a new load, a failure or an open, and true only on a
 * successful load.
 */
package mediation;

import android.content.Context;
import android.os.Looper;

import java.util.Map;

import logging.DebugLog;

/**
 * One ad network's interstitial, made for a key; its unit id is its params' value for that key.
 */
public abstract class MediationAdapter {
    protected final Context mContext;
    protected final String key;
    protected String adUnitId;
    protected boolean loaded;
    protected boolean disabled;

    public MediationAdapter(Context context, String key) {
        this.mContext = context;
        this.key = key;
        // getParams runs from this constructor, before the subclass's fields are set, so it must
        // not depend on them.
        this.adUnitId = getParams().get(key);
    }

    protected abstract boolean show();

    protected abstract Map<String, String> getParams();

    protected abstract boolean isReady();

    public abstract String getName();

    protected abstract void clearData();

    public String getSource() {
        return key;
    }

    public String getUnitId() {
        return adUnitId;
    }

    protected boolean isOnMainThread() {
        // This is true only on the main looper; a thread without a looper gets null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void loadAd() {
        loaded = false;
    }

    protected void notifyLoadStarted() {
        DebugLog.v(getName(), "load started " + adUnitId);
    }

    protected void notifyLoaded() {
        loaded = true;
        InterstitialAds.listener.onAdLoaded(this);
    }

    protected void notifyFailed() {
        loaded = false;
        InterstitialAds.listener.onAdFailed(this);
    }

    protected void notifyOpened() {
        // Cleared on open, so after showing, the adapter reads as not loaded until a new load
        // succeeds.
        loaded = false;
        InterstitialAds.listener.onAdShown(this);
    }

    protected void notifyClicked() {
        InterstitialAds.listener.onAdClicked(this);
    }

    protected void notifyClosed() {
        InterstitialAds.listener.onAdClosed(this);
    }

    public void recycle() {
        // Delegates to the subclass's clearData and leaves the loaded flag as it is.
        clearData();
    }
}
