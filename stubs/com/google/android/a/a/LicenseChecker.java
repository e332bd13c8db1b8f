package com.google.android.a.a;

import android.content.Context;

/**
 * Stand-in for the licensing library's checker (not served by any registry reached here). No
 * licence server can be asked from here, so every check is refused.
 */
public class LicenseChecker {
    public LicenseChecker(Context context) {
    }

    /** Asks for the app's licence; the answer is always a refusal. */
    public void checkAccess(m callback) {
        callback.b();
    }
}
