// Part of the Google Mobile Ads stand-in: a load fills when it has an ad unit id and fails without one;
// the answer is posted on the main looper, as the SDK delivers it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class AdLoad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdLoad() {
    }

    /** Posts each step in order on the main looper. */
    public static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    /** Posts onLoaded when the unit id is set, else onFailed with the invalid-request code. */
    public static void load(String kind, String adUnitId, Runnable onLoaded, java.util.function.IntConsumer onFailed) {
        Log.i(MobileAds.TAG, kind + " load " + adUnitId);
        // Only an empty unit id fails here; the SDK's loads also fail on network errors or no
        // fill.
        if (TextUtils.isEmpty(adUnitId)) {
            post(() -> onFailed.accept(AdRequest.ERROR_CODE_INVALID_REQUEST));
        } else {
            post(onLoaded);
        }
    }
}
