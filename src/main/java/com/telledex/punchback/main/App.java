package com.telledex.punchback.main;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telledex.punchback.groups.data.GroupBlockManager;
import com.telledex.punchback.profileblocker.data.ProfileBlockManager;

/**
 * The application. It knows the build flavour, the billing state and whether the blocker is on.
 */
public class App extends Application {
    private static App instance;

    // This build is the full PunchBack app: not the do-not-disturb, monitor or SafeCall flavour,
    // and sold through Google Play, not Amazon.
    private static final boolean DO_NOT_DISTURB = false;
    private static final boolean MONITOR = false;
    private static final boolean AMAZON = false;
    private static final boolean SAFE_CALL = false;

    // Unpaid until a purchase or a verified subscription activates the full version.
    private boolean fullVersion;

    private ProfileBlockManager profileBlockManager;
    private GroupBlockManager groupBlockManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public boolean isDoNotDisturbApp() {
        return DO_NOT_DISTURB;
    }

    public boolean isMonitorApp() {
        return MONITOR;
    }

    public boolean isAmazonBuild() {
        return AMAZON;
    }

    public boolean isSafeCall() {
        return SAFE_CALL;
    }

    /** The unpaid app shows ads; the full version shows none. */
    public boolean isAdSupported() {
        return !fullVersion;
    }

    /** A device without telephony can neither send nor receive messages. */
    public boolean isSmsUnavailable() {
        return !getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The system's default-SMS-app choice exists from Android 4.4 on. */
    public boolean supportsDefaultSmsApp() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The blocker is on from its start on the home screen until it is stopped there. */
    public boolean isServiceEnabled() {
        return !getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS)
                .getBoolean("manualstopped", true);
    }

    public boolean isFullVersion() {
        return fullVersion;
    }

    public boolean isFreeVersion() {
        return !fullVersion;
    }

    public void activateSubscription() {
        fullVersion = true;
    }

    /** The do-not-disturb flavour blocks every call until the user lets calls through. */
    public boolean isBlockAllDefault() {
        return DO_NOT_DISTURB;
    }

    /** Whether this build turns the block-all default off again; none here does. */
    public boolean isBlockAllDefaultOff() {
        return false;
    }

    /** Profiles are in every flavour but do-not-disturb, whose home grid has no profiles item. */
    public boolean isProfileBlockingEnabled() {
        return !DO_NOT_DISTURB;
    }

    /** Contact groups are in every flavour but do-not-disturb, like profiles. */
    public boolean isGroupBlockingEnabled() {
        return !DO_NOT_DISTURB;
    }

    public synchronized ProfileBlockManager getProfileBlockManager() {
        if (profileBlockManager == null)
            profileBlockManager = new ProfileBlockManager(this);
        return profileBlockManager;
    }

    public synchronized GroupBlockManager getGroupBlockManager() {
        if (groupBlockManager == null)
            groupBlockManager = new GroupBlockManager(this);
        return groupBlockManager;
    }
}
