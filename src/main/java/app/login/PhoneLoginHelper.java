/*
 * Runs phone sign-in as an activity-result round trip. startPhoneLogin launches SignInProvider's
 * screen under REQUEST_PHONE, and the host activity must forward its results to onActivityResult.
 * That method signs the returned account in through SocialLoginHelper.signIn, which it shares with
 * the social flow, and reports to the listener. setCallback must run before a result arrives,
 * because the listener is called without a null check.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseUser;

import signin.SignInProvider;

/**
 * Phone sign-in: starts the verification screen for the number and signs the verified number into Firebase.
 */
public class PhoneLoginHelper {
    /**
     * This code is distinct from SocialLoginHelper's 9001 and 9002, so one activity can forward
     * every result to both helpers.
     */
    static final int REQUEST_PHONE = 9003;

    private final Activity activity;
    private PhoneLoginListener callback;

    public PhoneLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PhoneLoginListener callback) {
        this.callback = callback;
    }

    public void startPhoneLogin(String number) {
        activity.startActivityForResult(SignInProvider.signInIntent(SignInProvider.PHONE, number), REQUEST_PHONE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are left to other handlers.
        if (requestCode != REQUEST_PHONE) {
            return;
        }
        FirebaseUser user = SocialLoginHelper.signIn(resultCode, data);
        if (user == null) {
            callback.onPhoneError("phone verification failed, result " + resultCode);
        } else {
            // The listener receives the Firebase user's uid.
            callback.onPhoneSuccess(user.getUid());
        }
    }
}
