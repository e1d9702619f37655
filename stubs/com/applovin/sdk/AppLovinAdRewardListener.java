// Stand-in for the AppLovin SDK's AppLovinAdRewardListener (told what became of an ad's reward): a plain replacement so the app's code runs; not the real SDK.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {

    /**
     * AppLovin's listener also declares the reward-verified, over-quota, rejected and
     * validation-failed callbacks.
     */
    void userDeclinedToViewAd(AppLovinAd ad);
}
