/*
 * Entry activity that starts UnityPlayerActivity and finishes itself at once, so it does not stay
 * on the back stack.
 */
package com.games.free.solitaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, UnityPlayerActivity.class));
        finish();
    }
}
