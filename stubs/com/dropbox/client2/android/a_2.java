package com.dropbox.client2.android;

import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.b.e;
import com.dropbox.client2.b.f;
import com.dropbox.client2.b.h;
import com.dropbox.client2.b.j;

/**
 * Stand-in for the Dropbox SDK v1's Android session (obfuscated android.a_2): holds the access
 * token pair, and links through the sign-in stand-in {@link AuthActivity}.
 */
public class a_2 {
    private e token;

    public a_2(f appKeys, h accessType) {
    }

    public a_2(f appKeys, h accessType, e token) {
        this.token = token;
    }

    /** startAuthentication: opens the sign-in screen. */
    public void a(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    /** authenticationSuccessful: whether a sign-in has finished that no session has taken yet. */
    public boolean a() {
        return AuthActivity.result != null;
    }

    /** finishAuthentication: takes the sign-in's token pair, which links this session. */
    public void b() {
        if (AuthActivity.result == null)
            throw new IllegalStateException("No sign-in has finished");
        token = AuthActivity.result;
        AuthActivity.result = null;
    }

    /** getAccessTokenPair. */
    public j d() {
        return token;
    }

    /** isLinked. */
    public boolean g() {
        return token != null;
    }

    /** unlink. */
    public void h() {
        token = null;
    }
}
