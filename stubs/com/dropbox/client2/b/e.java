package com.dropbox.client2.b;

/** Stand-in for the Dropbox SDK v1's access token pair (obfuscated b.e), kept after a sign-in. */
public final class e extends j {
    public e(String key, String secret) {
        super(key, secret);
    }
}
