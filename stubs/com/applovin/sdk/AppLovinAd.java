// Stand-in for the AppLovin SDK's AppLovinAd (an ad): a plain replacement so the app's code runs; not the real SDK.
package com.applovin.sdk;

public interface AppLovinAd {
}
