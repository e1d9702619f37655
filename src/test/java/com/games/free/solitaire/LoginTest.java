/*
 * Robolectric tests of the game activity's sign-in calls: each starts a provider's sign-in screen,
 * feeds a result back through the shadow activity, then checks the last entry of unity() and
 * whether a user is still signed in.
 */
package com.games.free.solitaire;

import static com.games.free.solitaire.LaunchTest.game;
import static com.games.free.solitaire.LaunchTest.idle;
import static com.games.free.solitaire.LaunchTest.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import signin.SignInProvider;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Throws IndexOutOfBoundsException on an empty list, so an assertion that expects a message
     * fails here if none was sent.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void socialSignInSendsTheUserThenFollowsSignOut() {
        UnityPlayerActivity game = game(null).get();
        // Starts from no signed-in user, so the assertTrue after the result shows that the
        // Facebook answer signed someone in.
        game.solitaire_firebaseSignOut();
        game.solitaire_facebookLogin();
        Intent screen = shadowOf(game).getNextStartedActivityForResult().intent;
        assertTrue(screen.getAction().endsWith(SignInProvider.FACEBOOK));
        shadowOf(game).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(SignInProvider.EXTRA_ID, "fb-42").putExtra(SignInProvider.EXTRA_NAME, "Ann")
                .putExtra(SignInProvider.EXTRA_EMAIL, "ann@example.com").putExtra(SignInProvider.EXTRA_PHOTO, "content://photo/1"));
        idle();
        // Pins the exact JSON text, field order included; the name lands under "phone" and the
        // photo URI under "city".
        assertEquals("{\"type\":\"facebook\",\"id\":\"fb-42\",\"active\":true,\"phone\":\"Ann\","
                + "\"email\":\"ann@example.com\",\"city\":\"content://photo/1\"}", last(unity()));
        assertTrue(game.solitaire_firebaseIsLogin());
        game.solitaire_firebaseSignOut();
        assertFalse(game.solitaire_firebaseIsLogin());
    }

    @Test
    public void cancelledSignInSendsAnInactiveUserAndSignsNoOneIn() {
        UnityPlayerActivity game = game(null).get();
        game.solitaire_firebaseSignOut();
        game.solitaire_googleLogin();
        Intent screen = shadowOf(game).getNextStartedActivityForResult().intent;
        assertTrue(screen.getAction().endsWith(SignInProvider.GOOGLE));
        // A cancelled result with null data; SignInProvider.readResult gives null for any result
        // code other than RESULT_OK.
        shadowOf(game).receiveResult(screen, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("{\"active\":false}", last(unity()));
        assertFalse(game.solitaire_firebaseIsLogin());
    }

    @Test
    public void phoneVerificationSendsTheNumberOrAToastAndNothing() {
        UnityPlayerActivity game = game(null).get();
        game.solitaire_accountKitTokenCheck("+15550100");
        Intent screen = shadowOf(game).getNextStartedActivityForResult().intent;
        shadowOf(game).receiveResult(screen, Activity.RESULT_OK, new Intent().putExtra(SignInProvider.EXTRA_ID, "+15550100"));
        // Checked without idle(), so the number has to be sent while receiveResult runs, not from
        // a posted task.
        assertEquals("+15550100", last(unity()));

        game.solitaire_accountKitTokenCheck("+15550199");
        // RESULT_OK with no EXTRA_ID extra, which SignInProvider.readResult also treats as no
        // account.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("", last(unity()));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("phone verification failed"));
    }
}
