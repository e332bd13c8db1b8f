package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's base exception (obfuscated a.a_2): any failure of a call. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
