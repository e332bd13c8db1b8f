package com.telledex.punchback.listops;

import com.telledex.punchback.main.App;

/**
 * The app's strings in the phone's language, for code that has no Context at hand.
 */
public final class LocalizedStrings {
    private LocalizedStrings() {
    }

    public static String get(int resId) {
        return App.getInstance().getString(resId);
    }

    /** The string as a format, filled with the arguments. */
    public static String format(int resId, Object[] args) {
        return String.format(get(resId), args);
    }
}
