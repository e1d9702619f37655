/*
 * Maps loader ids to interstitial ads. Only id 3 gives an AdMobRewarded for the activity and key.
 */
package app.ads;

import android.app.Activity;

import app.ads2.AdMobRewarded;
import interstitial.InterstitialAd2;
import interstitial.InterstitialFactory;

public class InterstitialAdFactory extends InterstitialFactory {

    @Override
    public InterstitialAd2 createInterstitial(Activity activity, int customEventLoaderId, String key) {
        // Ids 15 and all others return null, so callers must expect no ad.
        switch (customEventLoaderId) {
            case 3:
                return new AdMobRewarded(activity, key);
            case 15:
                return null;
            default:
                return null;
        }
    }
}
