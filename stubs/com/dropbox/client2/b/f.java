package com.dropbox.client2.b;

/** Stand-in for the Dropbox SDK v1's app key pair (obfuscated b.f). The local store asks for no app key. */
public final class f {
    public f(String key, String secret) {
    }
}
