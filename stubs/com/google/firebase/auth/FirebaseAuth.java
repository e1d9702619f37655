// Stand-in for Firebase Authentication: holds the user that a provider's sign-in handed over, until sign-out.
package com.google.firebase.auth;

import android.util.Log;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Firebase has no signIn(FirebaseUser); it signs in through Task-returning calls.
     */
    public void signIn(FirebaseUser user) {
        currentUser = user;
        Log.i("FirebaseAuth", "signed in " + user.getUid());
    }

    public void signOut() {
        currentUser = null;
        Log.i("FirebaseAuth", "signed out");
    }
}
