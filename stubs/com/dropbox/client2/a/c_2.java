package com.dropbox.client2.a;

/** Stand-in for the Dropbox SDK v1's I/O exception (obfuscated a.c_2): the store could not be read or written. */
public class c_2 extends a_2 {
    public c_2(String message) {
        super(message);
    }
}
