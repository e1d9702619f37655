/*
 * Exercises the game's ad layer as UnityPlayerActivity's solitaire_ methods drive it. Unit ids are
 * written into ConfigHolder's static default stores, and the first solitaire_sendUID starts the
 * ads. Results are read from the UnitySendMessage payloads and Umeng event lines in ShadowLog.
 * Loads and callbacks are posted, so each step idles the main looper before asserting. The stores,
 * loader ids and interstitial state are static, so restore() must undo what start() and the tests
 * change.
 */
package com.games.free.solitaire;

import static com.games.free.solitaire.LaunchTest.HIDDEN;
import static com.games.free.solitaire.LaunchTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.lucky.day.cashall.R;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import ads.ConfigHolder;
import ads.NativeAdInit;
import ads.VideoAdInit;

/** The ad layer as the game drives it: unit ids in ConfigHolder, ads started by the first user id. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The loader ids captured at class load, put back after each test because one test replaces
     * them.
     */
    static final int[] IDS = NativeAdInit.loaderIds;

    /** What Unity gets for an ad event: UnityBridge's JSON. */
    static String json(String unit, String source) {
        // Builds the expected Unity payload: unit id as "name", the placement or tag as "id", and
        // "type", "code" and "label" empty.
        return "{\"name\":\"" + unit + "\",\"type\":\"\",\"id\":\"" + source + "\",\"code\":\"\",\"label\":\"\"}";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Messages that reached Unity since the last ShadowLog.clear(). */
    static List<String> unity() {
        // Keeps only UnitySendMessage lines and drops everything up to the first "): ", leaving
        // the payload. It then sorts, so these checks ignore the order in which callbacks arrived.
        return logs(UnityPlayer.TAG).stream().filter(m -> m.startsWith("UnitySendMessage"))
                .map(m -> m.substring(m.indexOf("): ") + 3)).sorted().collect(Collectors.toList());
    }

    static long events() {
        // Counts only Umeng lines that start with "event ", not other MobclickAgent output.
        return logs(MobclickAgent.TAG).stream().filter(m -> m.startsWith("event ")).count();
    }

    /** The game screen with unit ids for banner, rewarded video and the interstitial position "pos-i"; then the first uid. */
    static UnityPlayerActivity start() {
        // The unit ids must be in place before the uid is sent, because sending it is what starts
        // the ad loads.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ConfigHolder.bannerStore.defaults.put(HIDDEN, "unit-b");
        ConfigHolder.videoStore.defaults.put(VideoAdInit.tag, "unit-r"); // VideoAdInit's own default is written first
        ConfigHolder.interstitialStore.defaults.put("pos-i", "unit-i");
        game.solitaire_sendUID("user-1");
        // Lets the loads started by the uid finish, then clears the logs so each test sees only
        // its own messages.
        idle();
        ShadowLog.clear();
        return game;
    }

    @After
    public void restore() {
        // The stores outlive the test, so the values start() wrote are overwritten and "pos-i" is
        // removed before the next test.
        ConfigHolder.bannerStore.defaults.put(HIDDEN, HIDDEN);
        ConfigHolder.videoStore.defaults.put(HIDDEN, HIDDEN);
        ConfigHolder.interstitialStore.defaults.remove("pos-i");
        // Restores the loader id array that bannerLoaderIdWithoutAdapterLoadsNothing replaces.
        NativeAdInit.loaderIds = IDS;
    }

    /** InterstitialAds keeps adapters and the last show time per JVM: own position, the only test that shows one. */
    @Test
    public void interstitialShowsWhenLoadedAndTheIntervalHasPassed() {
        UnityPlayerActivity game = start();
        game.solitaire_preLoadInterstitialAd("pos-x"); // no unit id: never loaded, nothing shown
        game.solitaire_preLoadInterstitialAd("pos-i");
        game.solitaire_setIntstitlAdInterval(30);
        // Still false because loading completes only when the looper runs.
        assertFalse(game.solitaire_isPreLoadIntersititialAd("pos-i"));
        idle();
        assertFalse(game.solitaire_isPreLoadIntersititialAd("pos-x"));
        game.solitaire_showInterstitialAd("pos-x");
        idle();
        // Showing an unloaded position is silent: no Unity message and no event.
        assertEquals(List.of(), unity());
        assertTrue(game.solitaire_isPreLoadIntersititialAd("pos-i"));

        String shownOrClosed = json("unit-i", "pos-i");
        game.solitaire_showInterstitialAd("pos-i");
        idle();
        // One show sends the same payload twice, for shown and for closed, and logs two Umeng
        // events.
        assertEquals(List.of(shownOrClosed, shownOrClosed), unity());
        assertEquals(2, events());
        assertTrue(game.solitaire_isPreLoadIntersititialAd("pos-i")); // reloaded on close

        ShadowLog.clear();
        // With a 30-second interval, 29 seconds after the last show is still too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        game.solitaire_showInterstitialAd("pos-i");
        idle();
        assertEquals(List.of(), unity());
        // A show refused by the interval is silent, with no Unity message and no event.
        assertEquals(0, events());
        // After 30 seconds in total the interval has passed and the loaded ad shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.solitaire_showInterstitialAd("pos-i");
        idle();
        assertEquals(List.of(shownOrClosed, shownOrClosed), unity());
    }

    /** InterstitialController's closed, reward and finished (the Unity object name) plus VideoAdInit's JSON. */
    @Test
    public void rewardedVideoReachesBothListenersOncePerShow() {
        UnityPlayerActivity game = start();
        ConfigHolder.videoStore.defaults.put(VideoAdInit.tag, "unit-r2");
        // The new unit id appears in the payloads checked below.
        game.resetAdConfig(); // drops the loaded video, loads one with the new unit id
        assertFalse(game.solitaire_isPreLoadVideoAdSuccess("pos-v"));
        idle();
        // Loading finished on the looper, so the position reports a ready video.
        assertTrue(game.solitaire_isPreLoadVideoAdSuccess("pos-v"));
        String tag = VideoAdInit.tag, ad = json("unit-r2", tag);
        for (int round = 0; round < 2; round++) { // each loaded video is heard once by each listener
            ShadowLog.clear();
            game.solitaire_showVideoAd("pos-v");
            idle();
            // Sorted payloads: three messages with the tag from InterstitialController and two
            // JSON objects from VideoAdInit, one per listener event.
            assertEquals(List.of(tag, tag, tag, ad, ad), unity());
            assertEquals(3, events()); // shown, rewarded, closed
            ShadowLog.clear();
            game.solitaire_showVideoAd("pos-v"); // shown already: only the not-ready message
            idle();
            assertEquals(List.of("pos-v"), unity());
            assertEquals(0, events());
            // A shown video is used up, so readiness stays false until the next preload.
            assertFalse(game.solitaire_isPreLoadVideoAdSuccess("pos-v"));
            game.solitaire_preLoadVideoAd("pos-v");
            idle();
            // The loop runs twice to prove a reloaded video is again heard once per listener and
            // does not add duplicate listeners.
            assertTrue(game.solitaire_isPreLoadVideoAdSuccess("pos-v"));
            assertEquals(List.of(tag, "pos-v"), unity()); // + loaded
        }
    }

    /** Before the first user id no ad has started: preload does nothing, show answers not ready. */
    @Test
    public void videoCallsBeforeTheAdsStartAnswerNotReady() {
        // No start() here, so no uid has been sent and no ads have started.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowLog.clear();
        game.solitaire_preLoadVideoAd("pos-v");
        game.solitaire_showVideoAd("pos-v");
        idle();
        assertFalse(game.solitaire_isPreLoadVideoAdSuccess("pos-v"));
        // Show still answers with the placement, the not-ready message, while preload stays
        // ignored.
        assertEquals(List.of("pos-v"), unity());
    }

    /** The banner sits at the bottom of the Unity view, the AdView replaces the loading view. */
    @Test
    public void bannerShowsAtTheBottomReportsClicksAndHides() {
        UnityPlayerActivity game = start();
        UnityPlayer player = game.mUnityPlayer;
        // Records the child count so the banner is found at the index where it is appended.
        int children = player.getChildCount();
        game.solitaire_showBannerAdView();
        View banner = player.getChildAt(children);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        View loading = banner.findViewById(R.id.ad_loading);
        ViewGroup child = banner.findViewById(R.id.ad_view_child);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Before the looper runs, the loading view shows and no AdView is attached yet.
        assertEquals(0, child.getChildCount());
        idle();
        // After the load completes, the loading view is gone and the parent container is visible.
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ad_view_parent).getVisibility());
        assertTrue(child.getChildAt(0) instanceof AdView);
        String ad = json("unit-b", HIDDEN);
        // Shown reports the banner unit with HIDDEN as the placement.
        assertEquals(List.of(ad), unity()); // shown

        ShadowLog.clear();
        child.getChildAt(0).performClick();
        idle();
        // A click on the AdView sends one more payload, identical to the shown one.
        assertEquals(List.of(ad), unity()); // clicked

        game.solitaire_hideBannerAdView();
        assertNull(banner.getParent());
        // Hiding detaches the banner and brings the child count back to where it was.
        assertEquals(children, player.getChildCount());
    }

    @Test
    public void bannerLoaderIdWithoutAdapterLoadsNothing() {
        // With this single loader id, per the test name, there is no adapter; restore() puts the
        // ids back.
        NativeAdInit.loaderIds = new int[]{15};
        UnityPlayerActivity game = start();
        game.solitaire_showBannerAdView();
        idle();
        View banner = game.mUnityPlayer.getChildAt(game.mUnityPlayer.getChildCount() - 1);
        // Without an adapter the view stays in its loading state with no AdView.
        assertEquals(View.VISIBLE, banner.findViewById(R.id.ad_loading).getVisibility());
        assertEquals(0, ((ViewGroup) banner.findViewById(R.id.ad_view_child)).getChildCount());
        assertEquals(List.of(), unity());
        // No Unity message and no MobileAds log, so nothing was even requested.
        assertEquals(List.of(), logs("MobileAds"));
        game.solitaire_hideBannerAdView();
        // Hiding still detaches the banner that never loaded.
        assertNull(banner.getParent());
    }
}
