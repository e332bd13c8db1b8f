/*
 * Drives the private message box end to end under Robolectric. Tests seed the "blocker_preference"
 * preferences or the message store through OldSmsReader, open the mailbox via PrivateSMSBoxStart,
 * and follow each started Intent into the next screen with Start.open. The helpers act on the
 * latest AlertDialog and on a screen's android.R.id.list ListView. click() drains the main looper
 * so a dialog's handlers have run before the next assertion. The tests cover the password gate,
 * adding a private number, deleting messages and the first-time copy of old messages.
 */
package com.telledex.punchback.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telledex.punchback.Start;
import com.telledex.punchback.conversation.PrivateListDisplayConversation;
import com.telledex.punchback.privatesms.mms.ui.ConversationList;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.smsstart.PrivateSMSBoxStart;
import com.telledex.punchback.smsstart.firsttime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivateMailboxTest {
    /**
     * Application context behind both the preferences and the message store that the screens read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The home grid's mailbox item starts PrivateSMSBoxStart; returns the screen it opens. */
    private Activity openMailbox() throws Exception {
        // setup() runs the start screen through create, start and resume, so any Intent it fires
        // is already queued when the next line takes it.
        Activity start = Robolectric.buildActivity(PrivateSMSBoxStart.class).setup().get();
        return Start.open(shadowOf(start).getNextStartedActivity());
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Presses a button of the newest dialog, then idles the main looper so work posted by the
     * click has run before the caller asserts.
     */
    private static void click(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // performItemClick needs a row view and an id, so both come from the adapter itself; a
        // null convertView makes it build a new row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }

    private static int rows(Activity screen) {
        return ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getCount();
    }

    /**
     * Opens the store for a single message and closes it again; direction becomes the message type
     * that the first-time copy test later reads back as 1 or 2.
     */
    private void receive(String number, String text, long time, int direction) {
        OldSmsReader store = new OldSmsReader(app).open();
        store.createMessageThread(number, text, time, "", direction, 0, 0);
        store.close();
    }

    @Test
    public void mailboxAsksForItsPasswordAndOpensOnTheRightOne() throws Exception {
        // Turns the password gate on with "2468", so the start screen shows the password dialog
        // instead of opening the mailbox.
        app.getSharedPreferences("blocker_preference", 0).edit().putBoolean("enablepassword", true)
                .putString("currpassword", "2468").commit();
        Activity start = Robolectric.buildActivity(PrivateSMSBoxStart.class).setup().get();
        ((EditText) dialog().findViewById(ViewIds.passwordInput)).setText("1111");
        click(AlertDialog.BUTTON_POSITIVE);
        // With "1111" typed, OK starts no screen.
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        click(AlertDialog.BUTTON_POSITIVE); // wrong password: OK asks again
        ((EditText) dialog().findViewById(ViewIds.passwordInput)).setText("2468");
        click(AlertDialog.BUTTON_POSITIVE);
        Intent mailbox = shadowOf(start).getNextStartedActivity();
        assertEquals(ConversationList.class.getName(), mailbox.getComponent().getClassName());
        // Leaving the mailbox closes the start screen too.
        assertFalse(start.isFinishing());
        // Returning from the mailbox with RESULT_CANCELED is what makes the start screen finish.
        shadowOf(start).receiveResult(mailbox, Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());

        // With old messages to import, the first-time screen too waits for the password.
        receive("111", "hello", 5L, 1);
        // A stored message plus "converstionshown" false sends the start screen to firsttime, but
        // only once the right password is given.
        app.getSharedPreferences("blocker_preference", 0).edit().putBoolean("converstionshown", false).commit();
        start = Robolectric.buildActivity(PrivateSMSBoxStart.class).setup().get();
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        ((EditText) dialog().findViewById(ViewIds.passwordInput)).setText("2468");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(firsttime.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedNumberGetsItsMessagesInItsConversation() throws Exception {
        Activity mailbox = openMailbox();
        mailbox.findViewById(ViewIds.mailboxFirstButton).performClick();
        Activity edit = Start.open(shadowOf(mailbox).getNextStartedActivity());
        edit.findViewById(ViewIds.smsEditChoose).performClick();
        // Picks the second entry of the chooser, which brings up the dialog with the number and
        // caller-id fields.
        shadowOf(dialog()).clickOnItem(1);
        ((EditText) dialog().findViewById(ViewIds.numberInput)).setText("5551234567");
        ((EditText) dialog().findViewById(ViewIds.callerIdInput)).setText("Ann");
        click(AlertDialog.BUTTON_POSITIVE);
        edit.findViewById(ViewIds.smsEditSave).performClick();
        assertTrue(edit.isFinishing());

        // The blocker finds the number as the network writes it, and keeps the message under it.
        OldSmsReader store = new OldSmsReader(app).open();
        // An unlisted number gives an empty cursor.
        Cursor found = store.findPrivateNumber("5559999999", true);
        assertEquals(0, found.getCount());
        found.close();
        // The network form "+1 555-123-4567" still matches the stored "5551234567", and the column
        // gives back the number as it was saved.
        found = store.findPrivateNumber("+1 555-123-4567", true);
        String number = found.getString(found.getColumnIndex("privatenumber"));
        found.close();
        assertEquals("5551234567", number);
        // Stores the message under the number the lookup returned, as the blocker would.
        store.createMessageThread(number, "meet at six", 1000L, "Ann", 1, 0, 0);
        store.close();

        mailbox = openMailbox();
        assertEquals(1, rows(mailbox));
        tapRow(mailbox, 0);
        Activity conversation = Start.open(shadowOf(mailbox).getNextStartedActivity());
        tapRow(conversation, 0);
        Activity message = Start.open(shadowOf(conversation).getNextStartedActivity());
        assertEquals("meet at six", ((TextView) message.findViewById(ViewIds.smsDisplayBody)).getText().toString());
        // The traditional view lists the private number.
        app.getSharedPreferences("blocker_preference", 0).edit().putBoolean("traditional_mode", true).commit();
        Activity traditional = openMailbox();
        assertEquals(PrivateListDisplayConversation.class, traditional.getClass());
        assertEquals(1, rows(traditional));
    }

    @Test
    public void deletesOneSendersMessagesThenAll() throws Exception {
        // Marks the first-time screen as already shown, so stored messages don't divert
        // openMailbox to firsttime.
        app.getSharedPreferences("blocker_preference", 0).edit().putBoolean("converstionshown", true).commit();
        receive("111", "a1", 1, 1);
        receive("222", "b1", 2, 1);
        receive("111", "a2", 3, 2);
        receive("333", "c1", 4, 1);
        Activity mailbox = openMailbox();
        assertEquals(3, rows(mailbox));
        // Threads sort by their newest message: 333 at time 4, 111 at 3, 222 at 2, so row 1 is 111
        // with a1 and a2.
        tapRow(mailbox, 1); // latest sender first: 333, 111, 222
        Activity conversation = Start.open(shadowOf(mailbox).getNextStartedActivity());
        assertEquals(2, rows(conversation));
        conversation.findViewById(ViewIds.mailboxFirstButton).performClick();
        // Confirming the delete removes this sender's messages and closes the conversation.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(conversation.isFinishing());

        // The second button lists single messages; after 111's two are gone, b1 and c1 remain, so
        // 2 rows.
        mailbox.findViewById(ViewIds.mailboxSecondButton).performClick();
        Activity inbox = Start.open(shadowOf(mailbox).getNextStartedActivity());
        assertEquals(2, rows(inbox));
        tapRow(inbox, 0); // 222's message
        // Tapping a message asks for confirmation; OK deletes just that one, leaving 1.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, rows(inbox));
        // The first button with OK deletes whatever is left.
        inbox.findViewById(ViewIds.mailboxFirstButton).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(inbox));
    }

    @Test
    public void firstTimeCopyMovesOldMessages() throws Exception {
        // The preferences are untouched here, so with old messages present the mailbox opens on
        // the first-time screen.
        receive("111", "hello", 5L, 1);
        receive("111", "hi back", 6L, 2);
        Activity first = openMailbox();
        assertEquals(firsttime.class, first.getClass());
        first.findViewById(ViewIds.traditionalButton).performClick();
        // Confirming the copy opens ConversationList and sets "old_msg_moved".
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ConversationList.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("blocker_preference", 0).getBoolean("old_msg_moved", false));

        // Reads the copied database directly; ordering by date puts "hello" (5) before "hi back"
        // (6).
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(app.getDatabasePath("sandg.mmssms.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor moved = copy.rawQuery("SELECT address, body, date, type FROM sms ORDER BY date", null);
        assertEquals(2, moved.getCount());
        moved.moveToFirst();
        // Address, body, date and type are checked together by joining them with spaces.
        assertEquals("111 hello 5 1", moved.getString(0) + " " + moved.getString(1) + " " + moved.getLong(2) + " "
                + moved.getInt(3));
        moved.moveToNext();
        assertEquals(2, moved.getInt(3));
        moved.close();
        copy.close();
        // The first-time screen is shown once.
        assertEquals(ConversationList.class, openMailbox().getClass());
    }
}
