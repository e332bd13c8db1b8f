/*
 * Robolectric tests for the blocked-call log screens. openLogWithEntries writes one call entry and
 * one message entry to BlockDatabase, then opens the tab screen. showTab starts the log activity
 * behind a named tab and marks it current in the activity group, so the tab screen's menu acts on
 * it. The tests check that the call entry shows only in tab1 and can be deleted, that a menu item
 * clears the log, and that the mute dialog's cycle mutes the microphone and then restores it.
 * press and tap are also used by the other test classes in this package.
 */
package com.telledex.punchback.blockingops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.telledex.punchback.Start;
import com.telledex.punchback.res.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DropLogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Logs a blocked call and message as call and MMS screening do; opens the log tabs. */
    private DropLogTab openLogWithEntries() throws Exception {
        BlockDatabase db = new BlockDatabase(context);
        // The database is opened before the writes and closed before the screen starts, so the
        // screen reads rows already in storage.
        db.open();
        db.addBlockLog(1, 2000L, "2024-05-01 10:00", "5551234567", "Spam", "Call ended", context);
        db.addBlockLog(0, 1000L, "2024-05-01 09:00", "5559990000", "Promo", "Message blocked", context);
        db.close();
        return (DropLogTab) Start.open(new Intent(context, DropLogTab.class));
    }

    /** Starts the log a tab holds, as the tab host would. */
    private static DropLogDisplay showTab(DropLogTab tabs, String tag) throws Exception {
        Intent content = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
        DropLogDisplay log = (DropLogDisplay) Start.open(content);
        ((ShadowActivityGroup) Shadow.extract(tabs)).setCurrentActivity(log);
        return log;
    }

    /** The dialog runs its listener from the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Draining the main looper runs the posted listener before the caller asserts on its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(ListView list, int position) {
        // performItemClick needs a row view and id, so both are built from the list's own adapter
        // at that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    @Test
    public void blockedCallIsInTheCallTabOnlyAndCanBeDeleted() throws Exception {
        DropLogTab tabs = openLogWithEntries();
        ListView calls = showTab(tabs, "tab1").getListView();
        // Only the entry logged with 1 as its first argument lands in the call tab; the other
        // waits in tab2.
        assertEquals(1, calls.getAdapter().getCount());
        tap(calls, 0);
        // The positive button confirms deleting the tapped entry.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, calls.getAdapter().getCount());

        assertEquals(1, showTab(tabs, "tab2").getListAdapter().getCount());
        // A fresh database object reads storage, so this checks that the delete removed the row
        // itself, leaving only the message entry.
        assertEquals(1, new BlockDatabase(context).fetchDropLog().getCount());
    }

    @Test
    public void clearLogEmptiesTheShownLog() throws Exception {
        DropLogTab tabs = openLogWithEntries();
        DropLogDisplay calls = showTab(tabs, "tab1");
        // Menu item 1 of the tab screen clears the whole stored log, not just the visible rows.
        shadowOf(tabs).clickMenuItem(1);
        assertEquals(0, calls.getListAdapter().getCount());
        assertEquals(0, new BlockDatabase(context).fetchDropLog().getCount());
    }

    @Test
    public void muteCycleMutesThroughItsPeriodsAndThenRestoresTheMicrophone() throws Exception {
        // opened as the do-not-disturb grid opens it, without "iscall"
        DropLogDisplay log = (DropLogDisplay) Start.open(new Intent(context, DropLogDisplay.class));
        // Menu item 5 opens the mute dialog whose three fields set the repeat count, the active
        // period and the pause.
        shadowOf(log).clickMenuItem(5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(ViewIds.mute_repeat)).setText("2");
        ((EditText) dialog.findViewById(ViewIds.mute_active)).setText("10");
        ((EditText) dialog.findViewById(ViewIds.mute_pause)).setText("5");
        press(dialog, AlertDialog.BUTTON_POSITIVE);

        AudioManager audio = log.audioManager;
        assertTrue(audio.isMicrophoneMute());
        // With 2 periods of 10 s and one 5 s pause, the cycle lasts 10 + 5 + 10 = 25 s. At 24 s
        // the second period is still running, and one more second ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertTrue(audio.isMicrophoneMute()); // first period and pause done, second period running
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(audio.isMicrophoneMute());
    }
}
