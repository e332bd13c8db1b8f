package com.dropbox.client2.android;

import android.app.Activity;
import android.os.Bundle;

import com.dropbox.client2.b.e;

import java.util.UUID;

/**
 * Stand-in for the Dropbox SDK v1's sign-in screen. No Dropbox sign-in can be had here: opening it
 * links at once, with a new token pair that the session takes in its finishAuthentication (b()).
 */
public class AuthActivity extends Activity {
    /** The token pair of the last sign-in, until a session takes it. */
    static e result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = new e(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        finish();
    }
}
