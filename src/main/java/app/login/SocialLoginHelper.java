/*
 * Runs Facebook and Google sign-in as activity-result round trips. Each login method launches
 * SignInProvider's screen with the config given at construction, under that provider's own request
 * code. The host activity forwards its results to onActivityResult, which maps the request code
 * back to a provider type, signs the returned account into Firebase through signIn and tells the
 * listener which provider succeeded or failed. PhoneLoginHelper reuses signIn.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import signin.SignInProvider;

/**
 * Facebook and Google sign-in: starts the provider's sign-in screen for a result and signs the
 * account it answers with into Firebase.
 */
public class SocialLoginHelper {
    /**
     * These codes stay apart from PhoneLoginHelper.REQUEST_PHONE, and each maps back to one
     * provider type in onActivityResult.
     */
    static final int REQUEST_FACEBOOK = 9001;
    static final int REQUEST_GOOGLE = 9002;

    private final Activity activity;
    private final String config;
    private SocialLoginListener callback;

    public SocialLoginHelper(Activity activity, String config) {
        this.activity = activity;
        this.config = config;
    }

    public void setCallback(SocialLoginListener callback) {
        this.callback = callback;
    }

    public void loginWithFacebook() {
        activity.startActivityForResult(SignInProvider.signInIntent(SignInProvider.FACEBOOK, config), REQUEST_FACEBOOK);
    }

    public void loginWithGoogle() {
        activity.startActivityForResult(SignInProvider.signInIntent(SignInProvider.GOOGLE, config), REQUEST_GOOGLE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, request code 9002 yields GOOGLE, while 9003 yields null and the result is
        // ignored.
        String type = requestCode == REQUEST_FACEBOOK ? SignInProvider.FACEBOOK
                : requestCode == REQUEST_GOOGLE ? SignInProvider.GOOGLE : null;
        if (type == null) {
            return;
        }
        FirebaseUser user = signIn(resultCode, data);
        // The listener must already be set. A missing account is reported with the raw code, e.g.
        // "sign-in failed, result 0".
        if (user == null) {
            callback.onSocialError(type, "sign-in failed, result " + resultCode);
        } else {
            callback.onSocialSuccess(type, user.getUid());
        }
    }

    /** Signs the account that a sign-in screen answered with into Firebase; null when it gave none. */
    static FirebaseUser signIn(int resultCode, Intent data) {
        Bundle account = SignInProvider.readResult(resultCode, data);
        if (account == null) {
            return null;
        }
        // The photo extra is optional, and only a present value is parsed into a Uri.
        String photo = account.getString(SignInProvider.EXTRA_PHOTO);
        FirebaseUser user = new FirebaseUser(account.getString(SignInProvider.EXTRA_ID),
                account.getString(SignInProvider.EXTRA_NAME), account.getString(SignInProvider.EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo));
        // The user is passed to FirebaseAuth's shared instance before it is returned.
        FirebaseAuth.getInstance().signIn(user);
        return user;
    }
}
