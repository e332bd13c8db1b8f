package com.google.android.a.a;

/**
 * Stand-in for the licensing library's callback, under the name LicenseCheckCallback implements
 * (the library is not served by any registry reached here): a() is called when the licence is
 * granted, b() when it is refused.
 */
public interface m {
    void a();

    void b();
}
