// Stand-in for Firebase's app object: keeps the application context for the other Firebase stand-ins.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {
    private static Context context;

    /**
     * Firebase's initializeApp returns a FirebaseApp; this one returns nothing.
     */
    public static void initializeApp(Context context) {
        FirebaseApp.context = context.getApplicationContext();
        Log.i("FirebaseApp", "initializeApp " + context.getPackageName());
    }

    public static Context getContext() {
        return context;
    }
}
