/*
 * Calls the game's solitaire_ bridge methods on a fresh UnityPlayerActivity. It checks what each
 * reads from the device, the package and stored values, and what it sends out: intents, clipboard,
 * toasts, Umeng calls and offer walls. It leans on LaunchTest's helpers and on Robolectric shadows
 * to set up each system answer.
 */
package com.games.free.solitaire;

import static com.games.free.solitaire.LaunchTest.HIDDEN;
import static com.games.free.solitaire.LaunchTest.game;
import static com.games.free.solitaire.LaunchTest.idle;
import static com.games.free.solitaire.LaunchTest.logs;
import static com.games.free.solitaire.LaunchTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    @Test
    public void deviceInfoIsReadFromTheDeviceAndThePackage() throws Exception {
        UnityPlayerActivity game = game(null).get();
        // Version code 1 and name "1.0" come from the test package's own manifest.
        assertEquals(1, game.solitaire_ver_code());
        assertEquals("1.0", game.solitaire_ver());
        assertFalse(game.solitaire_debug());
        game.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // Setting the debuggable flag on the live ApplicationInfo flips the answer, so the flag is
        // read on each call.
        assertTrue(game.solitaire_debug());
        assertEquals(List.of("en", Build.MANUFACTURER, Build.MODEL, "", "", ""), List.of(game.solitaire_lang(),
                game.solitaire_dev_fac(), game.solitaire_dev_model(), game.solitaire_imsi(), game.solitaire_channel(), game.solitaire_os_ver()));
        // The SDK level comes straight from Build.VERSION.SDK_INT.
        assertEquals(Build.VERSION.SDK_INT, game.solitaire_sdk_int());
        assertFalse(game.solitaire_isRoot());

        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is forced by reflection because solitaire_network returns the active
        // network's type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        assertEquals("WIFI", game.solitaire_network());
        assertFalse(game.solitaire_isVPN());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        // Registering a connected VPN network is enough to make isVPN true while Wi-Fi stays
        // active.
        assertTrue(game.solitaire_isVPN());
        assertFalse(game.solitaire_isProxy());
        System.setProperty("http.proxyHost", "proxy.local");
        // The proxy check reads the http.proxyHost system property; it is cleared right after so
        // later tests in the JVM do not see it.
        assertTrue(game.solitaire_isProxy());
        System.clearProperty("http.proxyHost");

        String umid = game.solitaire_umid();
        assertEquals(32, umid.length());
        // The id is 32 characters and identical on a second call.
        assertEquals(umid, game.solitaire_umid());
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The Android id comes from Settings.Secure.ANDROID_ID.
        assertEquals("a1b2", game.solitaire_aid());
        // With no signatures on the package, the hash is an empty string.
        assertEquals("", game.solitaire_hash());
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
        // Signature("0a0b") holds bytes {10, 11}, and the hash is their SHA-1 as 40 zero-padded
        // lowercase hex digits.
        assertEquals(String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(new byte[]{10, 11}))),
                game.solitaire_hash());
    }

    @Test
    public void storedValuesAreReadBackAndTheFirstUidStartsTheAds() {
        UnityPlayerActivity game = game(null).get();
        String token = game.solitaire_getFirebaseToken();
        // The returned token is the one logged under "FirebaseInstanceId".
        assertTrue(logs("FirebaseInstanceId").contains("token " + token));
        game.solitaire_openFyber();
        idle();
        // Before any uid has been sent, opening an offer wall does nothing.
        assertTrue(logs("OfferActions").isEmpty());

        game.solitaire_sendUID("uid-7");
        idle();
        // The first uid is stored in the static App.uid.
        assertEquals("uid-7", App.uid);
        game.solitaire_openFyber();
        game.solitaire_openIronsource();
        game.solitaire_openTayjor();
        idle();
        assertEquals(List.of("open Fyber offer wall for uid-7", "open ironSource offer wall for uid-7",
                "open Tapjoy offer wall for uid-7"), logs("OfferActions"));
        game.solitaire_sendUID("uid-8");
        idle();
        // After a second uid, getAdWords returns "uid-8".
        assertEquals("uid-8", game.solitaire_getAdWords());
        game.solitaire_clearAdWords();
        // Clearing leaves an empty string, not null.
        assertEquals("", game.solitaire_getAdWords());
    }

    @Test
    public void feedbackClipboardShareAndToastReachTheSystem() {
        UnityPlayerActivity game = game(null).get();
        // Signing in first puts the player id into the feedback text checked below.
        game.solitaire_onProfileSignIn("player-3");
        game.solitaire_feedback("right");
        idle();
        Intent mail = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + game.getString(R.string.feedback_email), mail.getDataString());
        assertEquals(game.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Text is the feedback_text resource, then the signed-in player id somewhere, ending with
        // the argument given to feedback.
        assertTrue(text.startsWith(game.getString(R.string.feedback_text)) && text.contains("player-3") && text.endsWith("right"));

        game.solitaire_copy("code", "X-19");
        ClipData clip = ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("code", clip.getDescription().getLabel());
        // The clip keeps both the label and the text passed to copy.
        assertEquals("X-19", clip.getItemAt(0).getText());
        game.solitaire_share("play with me");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a text intent in a chooser rather than starting it directly.
        assertEquals("play with me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        game.solitaire_toast("saved");
        idle();
        // The toast is posted, so it exists only after idling.
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void analyticsCallsReachUmengWithTheirValues() {
        UnityPlayerActivity game = game(null).get();
        game.solitaire_startLevel("4");
        game.solitaire_finishLevel("4");
        game.solitaire_failLevel("5");
        game.solitaire_onProfileSignIn("aid-9");
        game.solitaire_setPlayerLevel(6);
        // The first two UMGameAgent lines come from setup and are skipped. Sign-in logs the id's
        // hashCode, not the id.
        assertEquals(List.of("startLevel 4", "finishLevel 4", "failLevel 5", "onProfileSignIn " + "aid-9".hashCode(),
                "setPlayerLevel 6"), logs("UMGameAgent").subList(2, 7));
        int before = logs(MobclickAgent.TAG).size();
        game.solitaire_onEvent("win");
        game.solitaire_onEventParam("mode", "draw3");
        game.solitaire_onEvent("deal", Map.of("cards", "52"));
        game.solitaire_onEventValue("score", 870);
        // Each event line is name, parameter map and value; forms without a value log 0, and the
        // single-parameter form builds a one-entry map.
        assertEquals(List.of("event win {} 0", "event mode {mode=draw3} 0", "event deal {cards=52} 0", "event score {} 870"),
                logs(MobclickAgent.TAG).subList(before, before + 4));
    }

    @Test
    public void storeWebAndAppCallsStartTheirIntents() {
        UnityPlayerActivity game = game(null).get();
        game.solitaire_openAppInGooglePlay();
        game.solitaire_rateStar();
        game.solitaire_updateApp("com.example.next");
        game.solitaire_openAppInGooglePlayByPg("com.example.other");
        game.solitaire_openWebPage("https://example.com/help");
        idle();
        // the newest first
        for (String uri : List.of("https://example.com/help", "market://details?id=com.example.other", "market://details?id=com.example.next",
                "market://details?id=" + game.getPackageName(), "market://details?id=" + game.getPackageName())) {
            // Each poll takes the newest started intent. So the last two are the game's own market
            // page, from openAppInGooglePlay and rateStar.
            Intent view = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(uri, view.getDataString());
        }
        // Not installed while the package manager knows no launcher activity for it.
        assertFalse(game.solitaire_checkAppInstalled("com.example.other"));
        ComponentName main = new ComponentName("com.example.other", "com.example.other.Main");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // A launcher activity with a MAIN/LAUNCHER filter makes the package count as installed.
        assertTrue(game.solitaire_checkAppInstalled("com.example.other"));
        game.solitaire_openApp("com.example.other");
        idle();
        // Opening the app starts that launcher component.
        assertEquals(main, shadowOf(game).getNextStartedActivity().getComponent());
    }

    @Test
    public void installReferrerIsTrackedStoredCutAndForwarded() {
        UnityPlayerActivity game = game(null).get();
        Context app = RuntimeEnvironment.getApplication();
        // A 1115-character referrer (15-character prefix plus 1100), longer than the 1024 kept.
        String referrer = "utm_source=ads&" + "x".repeat(1100);
        int events = logs(MobclickAgent.TAG).size();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra(HIDDEN, ""));
        idle();
        // A broadcast with an empty referrer adds no Umeng event.
        assertEquals(events, logs(MobclickAgent.TAG).size());
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra(HIDDEN, referrer));
        idle();
        // A real referrer is tracked with exactly one event.
        assertEquals(events + 1, logs(MobclickAgent.TAG).size());
        assertEquals(referrer.substring(0, 1024), game.solitaire_getAdWords());
        // Both the stored value and the last Unity message are the first 1024 characters.
        assertEquals(referrer.substring(0, 1024), unity().get(unity().size() - 1));
    }
}
