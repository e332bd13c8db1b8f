package com.telledex.punchback.util;

import android.os.Build;

/**
 * Helpers that depend on the Android version.
 */
public final class AndroidVersion {
    private AndroidVersion() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
