package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's file-size exception (obfuscated a.b_2). The local store never throws it. */
public class b_2 extends a_2 {
    public b_2(String message) {
        super(message);
    }
}
