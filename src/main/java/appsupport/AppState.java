/*
 * Holds the current Activity, which AppUtils in this package reads directly, and a public referrer
 * listener. Each value stays until it is replaced.
 */
package appsupport;

import android.app.Activity;

import com.games.free.solitaire.base.adwords.ReferrerListener;

/**
 * The game screen in front, and who hears of the install referrer.
 */
public class AppState {
    public static ReferrerListener adwordsTracker;
    static Activity activity;

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static void setAdwordsTracker(ReferrerListener tracker) {
        adwordsTracker = tracker;
    }
}
