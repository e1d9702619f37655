/*
 * Covers app start: the launcher hands off to UnityPlayerActivity, the Unity view is set up with
 * its loading overlay, and lifecycle steps reach UnityPlayer. Also covers the first-open flag,
 * push extras, fading out the splash, and connectivity broadcasts. Its static helpers are shared
 * with AdsTest and GameCallsTest.
 */
package com.games.free.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.util.AppUtil;
import codec.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Used by this and the other test classes as a preference key, log tag, intent extra name and
     * action, wherever the game code uses the same StringDecoder value.
     */
    static final String HIDDEN = StringDecoder.decode(new byte[]{}, "");

    static List<String> logs(String tag) {
        // Messages for one tag in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The messages that reached Unity. */
    static List<String> unity() {
        // Like AdsTest.unity() but unsorted, so order-sensitive checks such as the connectivity
        // pair can use it.
        return logs(UnityPlayer.TAG).stream().filter(m -> m.startsWith("UnitySendMessage"))
                .map(m -> m.substring(m.indexOf("): ") + 3)).collect(Collectors.toList());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ActivityController<UnityPlayerActivity> game(Intent intent) {
        // setup() runs the activity through create, start and resume; a null intent gives the
        // default launch intent.
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    }

    /** The launcher starts the game screen; the README's start command runs this, so it prints what reached Unity. */
    @Test
    public void launchOpensTheGameScreenAndTellsUnityEachStep() {
        AppActivity launcher = Robolectric.setupActivity(AppActivity.class);
        // App.instance is set to the Robolectric application when the app is created.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertTrue(logs("UMConfigure").contains("init " + HIDDEN + " en_US 1"));
        // The launcher finishes itself after starting the game screen, whose intent is reused
        // below.
        assertTrue(launcher.isFinishing());
        ActivityController<UnityPlayerActivity> controller = game(shadowOf(launcher).getNextStartedActivity());
        UnityPlayerActivity game = controller.get();

        UnityPlayer player = game.mUnityPlayer;
        // The UnityPlayer is the root view of the content frame.
        assertSame(player, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        View overlay = player.getChildAt(player.getChildCount() - 1);
        // The last child is the overlay with the loading_bg background, added above Unity's own
        // views.
        assertEquals(R.drawable.loading_bg, shadowOf(overlay.getBackground()).getCreatedFromResId());
        assertTrue(logs("SplashPage").contains("start " + HIDDEN));
        // The logged token equals the one stored in preferences under HIDDEN.
        assertTrue(logs("FirebaseInstanceId").contains("token " + AppUtil.getString(game, HIDDEN, null)));

        game.onLowMemory();
        game.onWindowFocusChanged(true);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        // Pausing, stopping and destroying are forwarded as pause, stop and quit, after the
        // earlier start and resume.
        controller.pause().stop().destroy();
        assertEquals(List.of("start", "resume", "lowMemory", "windowFocusChanged true",
                        "injectEvent " + new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), "pause", "stop", "quit"),
                logs(UnityPlayer.TAG).stream().filter(m -> !m.startsWith("UnitySendMessage")).collect(Collectors.toList()));
        // onStart, onResume, onPause, onStop and onDestroy each told Unity
        assertEquals(5, unity().size());
        // Prints every UnityPlayer message so the start command shows the whole exchange.
        logs(UnityPlayer.TAG).forEach(m -> System.out.println("Unity <- " + m));
    }

    @Test
    public void firstOpenIsCountedOnceThenLaterOpens() {
        Context app = RuntimeEnvironment.getApplication();
        // The first-open flag reads true by default before any game screen has been created.
        assertTrue(AppUtil.getBoolean(app, HIDDEN, true));
        game(null);
        // Creating the game screen clears the flag and logs one Umeng event.
        assertFalse(AppUtil.getBoolean(app, HIDDEN, true));
        assertEquals(1, logs(MobclickAgent.TAG).stream().filter(m -> m.startsWith("event")).count());
        game(null);
        assertFalse(AppUtil.getBoolean(app, HIDDEN, true));
        // A second open leaves the flag false and still logs an event, so every open is counted.
        assertEquals(2, logs(MobclickAgent.TAG).stream().filter(m -> m.startsWith("event")).count());
    }

    @Test
    public void pushMessageOfTheStartingAndOfANewIntentIsRead() {
        ActivityController<UnityPlayerActivity> controller = game(new Intent().putExtra(HIDDEN, "first push"));
        controller.newIntent(new Intent().putExtra(HIDDEN, "second push"));
        // Both the starting intent's extra and the new intent's extra are logged under HIDDEN, in
        // order.
        assertEquals(List.of("first push", "second push"), logs(HIDDEN).stream()
                .filter(m -> m.endsWith("push")).collect(Collectors.toList()));
        // The activity replaces its intent with the new one.
        assertEquals("second push", controller.get().getIntent().getStringExtra(HIDDEN));
    }

    @Test
    public void hidingTheSplashFadesTheLoadingOverlayOut() {
        UnityPlayerActivity game = game(null).get();
        int views = game.mUnityPlayer.getChildCount();
        game.solitaire_hideSplashPage();
        idle();
        // Hiding the splash logs "finish" under "SplashPage" and starts the fade.
        assertTrue(logs("SplashPage").contains("finish " + HIDDEN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time the fade has ended and the overlay is removed.
        assertEquals(views - 1, game.mUnityPlayer.getChildCount());
    }

    @Test
    public void connectivityChangeTellsUnityWhetherTheNetworkIsUp() {
        game(null);
        Context app = RuntimeEnvironment.getApplication();
        // The same broadcast is sent twice, first with the default active network.
        app.sendBroadcast(new Intent(HIDDEN));
        idle();
        // Clearing the active network makes the second broadcast report the network as down.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(HIDDEN));
        idle();
        List<String> messages = unity();
        // Unity gets "true" and then "false", the last two messages in order.
        assertEquals(List.of("true", "false"), messages.subList(messages.size() - 2, messages.size()));
    }
}
