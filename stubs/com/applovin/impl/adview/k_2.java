// Stand-in for the AppLovin SDK's full-screen ad Activity (k_2 in the app's code): a plain replacement so the app's code runs; not the real SDK.
package com.applovin.impl.adview;

import android.app.Activity;
import android.util.Log;

public class k_2 extends Activity {

    private static final String TAG = "AppLovinAdActivity";

    public void continueVideo() {
        Log.d(TAG, "continueVideo");
    }

    public void resumeReportRewardTask() {
        Log.d(TAG, "resumeReportRewardTask");
    }

    public void skipVideo() {
        Log.d(TAG, "skipVideo");
    }

    public void dismiss() {
        Log.d(TAG, "dismiss");
        finish();
    }
}
