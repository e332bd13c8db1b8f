package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's partial-file exception (obfuscated a.f): a transfer stopped before its end. */
public class f extends a_2 {
    public f(String message) {
        super(message);
    }
}
