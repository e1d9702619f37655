/*
 * InterstitialLoader calls this for each loader id until it gets an adapter, then caches that
 * adapter for the key.
 */
package interstitial;

import android.app.Activity;

/**
 * Makes the rewarded video adapter for a loader id, or null when it has none.
 */
public abstract class InterstitialFactory {
    public abstract InterstitialAd2 createInterstitial(Activity activity, int customEventLoaderId, String key);
}
