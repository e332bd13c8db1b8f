/*
 * Robolectric tests of the Dropbox backup screen. Each test reaches DropboxMain through linked(),
 * writes database files and preferences, then clicks backup or restore and checks the files in a
 * temporary folder along with the status text or toasts. Before each test the system property
 * "dropbox.folder" is set to that folder, and it is cleared after, so the two hooks bracket every
 * test. Three tests make AsyncTask work run inline, so idling the main looper completes a whole
 * transfer. The cancellation test keeps the real executor, so its upload can block on a named
 * pipe.
 */
package com.telledex.punchback.dropbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.telledex.punchback.Start;
import com.telledex.punchback.blockingops.PunchBackSetup;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Backup and restore through the local stand-in of the Dropbox folder, from the home screen's backup dialog. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * Each test writes a file under the app's database path for each of these names. The
     * round-trip test uses each name as the file's content, so a restored file can be checked
     * against its own name.
     */
    private static final String[] FILES = { "CallBlocker", "PrivateSms", "profileblocker.db", "groups.db",
            "sandg.mmssms.db", "robo.db" };

    /**
     * A fresh, empty folder for each test, deleted afterwards, so files uploaded by one test
     * cannot satisfy another test's existence checks.
     */
    @Rule
    public TemporaryFolder remote = new TemporaryFolder();

    @Before
    public void pointStore() {
        // Set before linked() launches any activity in the test body.
        System.setProperty("dropbox.folder", remote.getRoot().getPath());
    }

    @After
    public void unpointStore() {
        // Clearing the property keeps later tests in the same JVM from pointing at a folder the
        // rule has already deleted.
        System.clearProperty("dropbox.folder");
    }

    private static void idle() {
        // Runs every message queued on the paused main looper, which is how posted UI updates and
        // AsyncTask completions reach the views here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Dropbox screen with dialog 12's Dropbox button, and links it. */
    private static DropboxMain linked() throws Exception {
        PunchBackSetup setup = (PunchBackSetup) Start.launch();
        // Lets the home screen's startup posts run before the dialog is shown.
        idle();
        setup.showDialog(12);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts the Dropbox screen by intent. The test builds that activity
        // from the recorded intent and takes it through create, start and resume.
        ActivityController<DropboxMain> screen = Robolectric
                .buildActivity(DropboxMain.class, shadowOf(setup).getNextStartedActivity()).setup();
        DropboxMain main = screen.get();
        // Before linking, the screen must still be open and its backup button disabled; the
        // assertion fails if either the activity is finishing or the button is enabled.
        assertFalse(main.isFinishing() || main.findViewById(ViewIds.backup_button).isEnabled());
        main.findViewById(ViewIds.auth_button).performClick();
        // Runs the activity the auth button started. The pause and resume then let the screen
        // react as on return from it, after which backup must be enabled.
        Start.open(shadowOf(main).getNextStartedActivity());
        screen.pause().resume();
        assertTrue(main.findViewById(ViewIds.backup_button).isEnabled());
        return main;
    }

    private static void write(File file, String text) throws Exception {
        // The database directory may not exist yet in a fresh app, so it is created first.
        // Files.write then creates or truncates the file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    @Test
    public void backUpChangeAndRestore() throws Exception {
        DropboxMain main = linked();
        // From here on AsyncTask background work runs on the calling thread, so a click followed
        // by idle() finishes the transfer.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The "backup_test" key marks the preferences: it is 1 at backup time and 2 afterwards, so
        // a restore must bring back 1.
        SharedPreferences prefs = main.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
        prefs.edit().putInt("backup_test", 1).commit();
        for (String name : FILES)
            write(main.getDatabasePath(name), name);
        TextView status = main.findViewById(ViewIds.status_text);

        main.findViewById(ViewIds.backup_button).performClick();
        idle();
        assertEquals(main.getString(StringIds.upload_done), status.getText().toString());
        assertEquals("CallBlocker", new String(Files.readAllBytes(new File(remote.getRoot(), "CallBlocker").toPath())));

        // Both the preferences and every file change after the backup, so the values checked after
        // the restore can only have come from the folder.
        prefs.edit().putInt("backup_test", 2).commit();
        for (String name : FILES)
            write(main.getDatabasePath(name), "changed");
        main.findViewById(ViewIds.restore_button).performClick();
        idle();
        assertEquals(main.getString(StringIds.download_done), status.getText().toString());
        for (String name : FILES)
            assertEquals(name, new String(Files.readAllBytes(main.getDatabasePath(name).toPath())));
        assertEquals(1, prefs.getInt("backup_test", 0));
    }

    /** A phone without one of the files (no groups yet) backs up the rest. */
    @Test
    public void missingFileIsSkipped() throws Exception {
        DropboxMain main = linked();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        write(main.getDatabasePath("CallBlocker"), "CallBlocker");
        // Only CallBlocker is written; groups.db is removed, so the upload must carry on past the
        // missing file without creating it in the folder.
        main.getDatabasePath("groups.db").delete();
        main.findViewById(ViewIds.backup_button).performClick();
        idle();
        assertTrue(new File(remote.getRoot(), "CallBlocker").exists());
        assertFalse(new File(remote.getRoot(), "groups.db").exists());
    }

    /** The settings file neither takes the licence check's outcome along nor brings one back. */
    @Test
    public void settingsCarryNoLicenceKey() throws Exception {
        DropboxMain main = linked();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SharedPreferences prefs = main.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
        prefs.edit().putString("license_check", "failed").commit();
        main.findViewById(ViewIds.backup_button).performClick();
        idle();
        // The preferences travel as Settings.txt in the folder's root.
        File settings = new File(remote.getRoot(), "Settings.txt");
        assertFalse(new String(Files.readAllBytes(settings.toPath())).contains("license_check"));
        // Replaces the uploaded settings with a line that names the licence key, so the restore is
        // offered a value for it.
        write(settings, "license_check=s:pass");
        main.findViewById(ViewIds.restore_button).performClick();
        idle();
        // The restore must leave the local value "failed" untouched.
        assertEquals("failed", prefs.getString("license_check", null));
    }

    /** The upload's Cancel button stops it while its file is being sent (its progress shown): the folder gets nothing of it. */
    @Test
    public void cancelledUploadStops() throws Exception {
        DropboxMain main = linked();
        for (String name : FILES)
            write(main.getDatabasePath(name), name);
        // CallBlocker is replaced by a FIFO made with the system's mkfifo command. Reading it
        // blocks until the test writes, so the upload stalls mid-file.
        File pipe = main.getDatabasePath("CallBlocker");
        pipe.delete();
        assertEquals(0, new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor());
        // Dialogs are counted before the click, so the progress dialog is picked by index even
        // though earlier dialogs are still recorded.
        int shown = ShadowDialog.getShownDialogs().size();
        main.findViewById(ViewIds.backup_button).performClick();
        ProgressDialog upload = (ProgressDialog) ShadowDialog.getShownDialogs().get(shown);
        try (OutputStream out = new FileOutputStream(pipe)) {
            // The 100 bytes unblock the reader. The loop then polls up to 500 times, 10 ms apart
            // (about 5 s), idling the looper each round until progress appears.
            out.write(new byte[100]);
            for (int i = 0; i < 500 && upload.getProgress() == 0; i++, idle())
                Thread.sleep(10);
            assertTrue(upload.getProgress() > 0);
            upload.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Closing the stream at the end of the try block gives the reader end-of-file, so a
            // blocked read can return.
            idle();
        }
        AlertDialog last = (AlertDialog) ShadowDialog.getLatestDialog();
        // Waits up to about 5 s more for the last dialog to close.
        for (int i = 0; i < 500 && last.isShowing(); i++, idle())
            Thread.sleep(10);
        assertTrue(ShadowToast.showedToast(main.getString(StringIds.upload_error_incomplete)));
        assertFalse(new File(remote.getRoot(), "CallBlocker").exists());
        // Only the interrupted file is missing; PrivateSms still arrives in the folder.
        assertTrue(new File(remote.getRoot(), "PrivateSms").exists());
    }
}
