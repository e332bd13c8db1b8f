package com.telledex.punchback.setup;

import android.content.Context;

/**
 * The app's settings as a whole.
 */
public class ConfigurationMain {
    /**
     * Writes the blocker's settings out to their file now, so that a backup taken next carries
     * the current ones (the screens store them in the background).
     */
    public static void configure(Context context) {
        context.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS).edit().commit();
    }
}
