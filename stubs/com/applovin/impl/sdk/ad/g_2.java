// Stand-in for the AppLovin SDK's ad (g_2 in the app's code): a plain replacement so the app's code runs; not the real SDK.
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAd;

public class g_2 implements AppLovinAd {
}
