package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's parse exception (obfuscated a.e). The local store never throws it. */
public class e extends a_2 {
    public e(String message) {
        super(message);
    }
}
