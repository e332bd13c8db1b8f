package com.dropbox.client2.b;

/** Stand-in for the Dropbox SDK v1's token pair (obfuscated b.j): key (a) and secret (b). */
public class j {
    public final String a;
    public final String b;

    public j(String key, String secret) {
        a = key;
        b = secret;
    }
}
