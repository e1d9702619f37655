// Stand-in for the sign-in SDKs the app uses (Facebook Login, Google Sign-In, phone verification):
// the Intent of a provider's sign-in screen, and reading what that screen answered. Signs no one in itself.
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class SignInProvider {
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
    public static final String PHONE = "phone";

    /** The screen's answer: the account id (for a phone, the verified number) and what the provider knows of the user. */
    public static final String EXTRA_ID = "signin.id";
    public static final String EXTRA_NAME = "signin.name";
    public static final String EXTRA_EMAIL = "signin.email";
    public static final String EXTRA_PHOTO = "signin.photo";

    public static Intent signInIntent(String provider, String argument) {
        Log.i("SignInProvider", "sign-in screen " + provider);
        return new Intent("signin.action.SIGN_IN_" + provider).putExtra("signin.argument", argument);
    }

    /** The account the screen answered with, or null when it was cancelled or gave no account. */
    public static Bundle readResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_ID) == null) {
            return null;
        }
        return data.getExtras();
    }
}
