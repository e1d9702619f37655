/*
 * Passes a decline straight to AppLovin's reward listener with the same ad, adding no state or
 * checks.
 */
package app.reward;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

// Hands the user's answer to the incentive prompt to the ad's reward listener.
public class RewardDelivery {

    public void onUserDeclined(AppLovinAd ad, AppLovinAdRewardListener listener) {
        listener.userDeclinedToViewAd(ad);
    }
}
