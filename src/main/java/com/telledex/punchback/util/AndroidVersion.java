package com.telledex.punchback.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telledex.punchback.main.App;

/**
 * Helpers that depend on the Android version and on the app's shared settings.
 */
public final class AndroidVersion {
    private AndroidVersion() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Where the app's own web pages (assets) are loaded from; a page's file name follows. */
    public static String getPagePath(Context context) {
        return "file:///android_asset/";
    }

    /** Messages are screened while the blocker is on. */
    public static boolean isSupported(Context context) {
        return App.getInstance().isServiceEnabled();
    }

    /**
     * A settings screen is left: a running blocker is told to restart, so that it reads the changed
     * settings.
     */
    public static void handlePause(Activity activity) {
        if (App.getInstance().isServiceEnabled())
            activity.sendBroadcast(new Intent("com.telledex.punchback.restartservice"));
    }

    /** Safe call is on unless the failsafe screen turned it off. */
    public static boolean isSafeCallEnabled(Context context) {
        return context.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS)
                .getBoolean("enable_safe_call", true);
    }

    /** The app can not give its notification access back itself: the system's list is opened for it. */
    public static void onNotificationAccessDisabled(Context context) {
        context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
