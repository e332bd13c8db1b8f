/*
 * Tests the sound screens. WeaponListDisplay adds sounds from a song picker or a folder-and-file
 * picker, previews them with its MediaPlayer, and refuses to delete its default entries.
 * RingtoneList copies a tapped sound file into its destination folder on another thread, which
 * reports back through a handler. Music is registered under the "media" authority, and pick relays
 * a picker's result back to the weapon list as the system would.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.telledex.punchback.Start;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The phone's media store, holding one song. */
    public static class Music extends ContentProvider {
        /**
         * Returning true marks the provider as ready to answer queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] c, String w, String[] a, String o) {
            // Every query ignores its arguments and returns one row with _id, title, _data and
            // _display_name.
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "title", "_data", "_display_name"});
            rows.addRow(new Object[] {7, "Loud Song", "/sdcard/Music/loud.mp3", "loud.mp3"});
            return rows;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String w, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String w, String[] a) { return 0; }
    }

    private static void addWeaponOfType(WeaponListDisplay weapons, int type) {
        // Menu item 1 opens the type dialog. Item 0 leads to the song picker and item 2 to the
        // folder dialog.
        shadowOf(weapons).clickMenuItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
    }

    /** Taps the first item of the picker that the weapon list opened; hands back its result. */
    private static void pick(WeaponListDisplay weapons) throws Exception {
        // The picker the weapon list started is opened, its first row is tapped, and its result
        // code and intent are fed back through receiveResult.
        Intent request = shadowOf(weapons).getNextStartedActivity();
        Activity picker = Start.open(request);
        DropLogTest.tap(((android.app.ListActivity) picker).getListView(), 0);
        shadowOf(weapons).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void weaponsAreAddedFromPickersPreviewedAndDefaultsStay() throws Exception {
        // Registering under "media" makes the song picker's query reach Music.
        Robolectric.buildContentProvider(Music.class).create("media");
        File folder = new File(context.getCacheDir(), "sounds");
        folder.mkdirs();
        Files.write(new File(folder, "buzz.wav").toPath(), new byte[1]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media source reports a 1000 ms duration with no preparation delay, so previews
        // prepare and play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        WeaponListDisplay weapons = (WeaponListDisplay) Start.open(
                new Intent(context, WeaponListDisplay.class).putExtra("start", "start_from_setup"));
        ListView list = weapons.getListView();
        // The list starts with four default weapons.
        assertEquals(4, list.getCount());

        addWeaponOfType(weapons, 0);
        pick(weapons);
        assertEquals(5, list.getCount());
        Cursor song = (Cursor) list.getItemAtPosition(4);
        // The new row's uri column holds the song's _data path.
        assertEquals("/sdcard/Music/loud.mp3", song.getString(song.getColumnIndex("uri")));

        addWeaponOfType(weapons, 2);
        AlertDialog folderDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) folderDialog.findViewById(ViewIds.directory_field)).setText(folder.getPath());
        DropLogTest.press(folderDialog, AlertDialog.BUTTON_POSITIVE);
        pick(weapons);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The name dialog is prefilled with the picked file's full path.
        assertEquals(folder + "/buzz.wav", ((EditText) nameDialog.findViewById(ViewIds.url_field)).getText().toString());
        DropLogTest.press(nameDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(6, list.getCount());

        DropLogTest.tap(list, 5);
        assertTrue(weapons.player.isPlaying());
        weapons.findViewById(ViewIds.weapon_stop_button).performClick();
        assertFalse(weapons.player.isPlaying());
        DropLogTest.tap(list, 0); // a default weapon plays its bundled sound
        assertTrue(weapons.player.isPlaying());

        // Item id 2 is the delete action, and the menu info targets position 0, the first default
        // weapon.
        weapons.onContextItemSelected(new RoboMenuItem(2) { // delete the first default weapon
            @Override public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 1);
            }
        });
        // The count is unchanged, and a dialog explains that default weapons cannot be deleted.
        assertEquals(6, list.getCount());
        assertEquals(context.getString(StringIds.cannot_delete_default),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Each tap on a bundled sound lets go of the player it replaces. */
    @Test
    public void bundledPreviewReleasesTheReplacedPlayer() throws Exception {
        // The same media info is needed for bundled sounds to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WeaponListDisplay weapons = (WeaponListDisplay) Start.open(
                new Intent(context, WeaponListDisplay.class).putExtra("start", "start_from_setup"));
        DropLogTest.tap(weapons.getListView(), 0);
        MediaPlayer first = weapons.player;
        DropLogTest.tap(weapons.getListView(), 1);
        // END means release was called on the first player before the second sound started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(weapons.player.isPlaying());
    }

    @Test
    public void tappedSoundIsCopiedIntoTheRingtonesFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The public Music folder on the mounted external storage holds the one file the ringtone
        // list shows.
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        byte[] sound = {1, 2, 3, 4};
        music.mkdirs();
        Files.write(new File(music, "bell.wav").toPath(), sound);

        RingtoneList list = (RingtoneList) Start.open(new Intent(context, RingtoneList.class));
        DropLogTest.tap(list.getListView(), 0);
        // Polls up to 500 × 10 ms (5 s) for message 810 to be queued. Idling earlier would find
        // nothing to run.
        for (int i = 0; i < 500 && !list.handler.hasMessages(810); i++)
            Thread.sleep(10); // the copy thread reports through the handler
        shadowOf(Looper.getMainLooper()).idle();

        // Equal bytes show the file was copied whole. Once the message is handled, the progress
        // dialog is gone and a confirmation dialog is shown.
        assertArrayEquals(sound, Files.readAllBytes(new File(list.destination, "bell.wav").toPath()));
        assertFalse(list.progressDialog.isShowing());
        assertEquals(context.getString(StringIds.ringtone_copied),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
