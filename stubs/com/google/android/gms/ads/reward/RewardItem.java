// Stand-in for the Google Mobile Ads SDK's reward item; the app reads nothing from it.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
