/*
 * Tests the dialogs that the PunchBackSetup home screen shows on launch. These are the
 * notification-access info and its follow-up, warnings when certain SMS apps are installed,
 * opening a finished update download in the installer, and a licence refusal that first warns and
 * then stops the app. launch starts the screen and drains the main looper so dialogs posted at
 * start are showing. shown finds a showing dialog by its message, and click presses a button and
 * runs the listener.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.telledex.punchback.Start;
import com.telledex.punchback.res.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    private static PunchBackSetup launch() throws Exception {
        PunchBackSetup setup = (PunchBackSetup) Start.launch();
        // Dialogs posted during start-up only appear once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        return setup;
    }

    /** The dialog with this message that the screen shows. */
    private static AlertDialog shown(PunchBackSetup setup, int message) {
        // Only dialogs still showing and owned by this screen count, so dialogs left from an
        // earlier launch in the same test are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog.getOwnerActivity() == setup
                    && setup.getString(message).equals(shadowOf((AlertDialog) dialog).getMessage().toString()))
                return (AlertDialog) dialog;
        // The failure names the expected message, so a missing dialog is easy to spot.
        throw new AssertionError(setup.getString(message));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The licence check's refusal, once the launch's check has run. */
    private static void awaitRefusal(PunchBackSetup setup, int fails) throws InterruptedException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(setup);
        // The licence check's outcome arrives some time after launch, so this polls up to 100
        // times, 50 ms apart (5 s), for the fail count to reach the expected value.
        for (int i = 0; i < 100 && prefs.getInt("license_check_fails", 0) != fails; i++)
            Thread.sleep(50);
        assertEquals("failed", setup.blockerPrefs.getString("license_check", null));
        assertEquals(fails, prefs.getInt("license_check_fails", 0));
    }

    @Test
    public void notificationAccessInfoAndFollowUp() throws Exception {
        PunchBackSetup setup = launch();
        AlertDialog info = shown(setup, StringIds.notificationInfoMessage);
        // The neutral button leads on to the access-list dialog. Its positive button opens the
        // notification listener settings and sets addingtoaccesslist.
        click(info, DialogInterface.BUTTON_NEUTRAL);
        click(shown(setup, StringIds.accessListMessage), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(setup).getNextStartedActivity().getAction());
        assertTrue(setup.blockerPrefs.getBoolean("addingtoaccesslist", false));

        // Shows the info dialog again through id 30. Its negative button then turns the info off
        // and clears addingtoaccesslist.
        setup.showDialog(30);
        click(info, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(setup.blockerPrefs.getBoolean("show_5_0_notification_info", true));
        assertFalse(setup.blockerPrefs.getBoolean("addingtoaccesslist", true));
    }

    @Test
    public void everyStartWarningShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Installing both SMS packages makes each of their warnings show at start.
        shadowOf(context.getPackageManager()).addPackage("com.jb.gosms");
        shadowOf(context.getPackageManager()).addPackage("com.handcent.nextsms");
        // The app is listed as an enabled notification listener, and both warnings are still
        // expected.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", context.getPackageName());
        PunchBackSetup setup = launch();
        shown(setup, StringIds.goSmsMessage);
        shown(setup, StringIds.handcentMessage);
    }

    @Test
    public void completedDownloadOpensThePhonesInstallerOnIt() throws Exception {
        PunchBackSetup setup = launch();
        // This phone's installer is not in com.android.packageinstaller.
        ComponentName installer = new ComponentName("com.google.android.packageinstaller", "Installer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(setup.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(setup.getPackageManager()).addIntentFilterForActivity(installer, filter);
        // With activity checks on, starting an intent that no activity resolves fails, so the
        // launch below must match the filter.
        shadowOf(setup.getApplication()).checkActivities(true);
        DownloadManager.Request update = new DownloadManager.Request(Uri.parse("https://example.com/update.apk"));
        shadowOf(update).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The download enqueued here gets the same id the screen holds in downloadId, so the
        // completion broadcast refers to the screen's own update.
        assertEquals(setup.downloadId, setup.downloadManager.enqueue(update));
        setup.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(setup.getApplication()).getNextStartedActivity();
        assertEquals(installer, install.resolveActivity(setup.getPackageManager()));
    }

    @Test
    public void licenceRefusalWarnsThenStopsTheApp() throws Exception {
        // After the first launch the fail count reaches 2. The second launch then shows the
        // licence warning next to the info dialog.
        awaitRefusal(launch(), 2);
        PunchBackSetup setup = launch();
        shown(setup, StringIds.notificationInfoMessage);
        click(shown(setup, StringIds.licenseWarningMessage), DialogInterface.BUTTON_POSITIVE);
        // Accepting the warning keeps the screen open, and the count then rises to 3.
        assertFalse(setup.isFinishing());
        awaitRefusal(setup, 3);

        setup = launch();
        // On the third launch the fail dialog's positive button finishes the screen and sets
        // manualstopped.
        click(shown(setup, StringIds.licenseFailMessage), DialogInterface.BUTTON_POSITIVE);
        assertTrue(setup.isFinishing());
        assertTrue(setup.blockerPrefs.getBoolean("manualstopped", false));
    }
}
