/*
 * Drives the black list, white list, message filter and timer screens and checks the rows they
 * leave in BlockDatabase. Screens are opened through Start.open. Where one screen opens another
 * for a result, the child's result intent is handed back by hand with receiveResult. A black list
 * reload, which CursorLoadThread does off the main thread, is awaited in shown by polling until
 * the adapter object changes. Small helpers click dialog buttons, pick popup-menu options, set
 * time pickers and read the latest alert message, and each assertion reads rows back by number.
 */
package com.telledex.punchback.blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.telledex.punchback.R;
import com.telledex.punchback.Start;
import com.telledex.punchback.billing.BillingHelper;
import com.telledex.punchback.billing.ECBBilling;
import com.telledex.punchback.blockingops.BlockDatabase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same store the screens write to, so rows added here show up in their lists and rows the
     * screens save can be read back.
     */
    private final BlockDatabase db = new BlockDatabase(context);

    private static Activity open(Class<?> screen, Intent extras) throws Exception {
        // Copies the given extras into a new intent and points it at the screen class, so callers
        // pass only the extras.
        return Start.open(new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the list that CursorLoadThread loads in place of the one shown; its numbers, in order. */
    private static String shown(BlackList list, ListAdapter old) throws Exception {
        // Polls up to 2000 times with 5 ms sleeps, about 10 s, until the adapter is a different
        // object from old. Each pass idles the main looper so the loaded result gets delivered.
        // Passing null waits for the first adapter; on timeout the old adapter is read.
        for (int i = 0; i < 2000 && list.getListAdapter() == old; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < list.getListAdapter().getCount(); i++)
            numbers.append(((Map<?, ?>) list.getListAdapter().getItem(i)).get("number")).append(' ');
        return numbers.toString().trim();
    }

    /** Taps Menu and the option at this position; the list shown after it. */
    private static String choose(BlackList list, int option) throws Exception {
        // Taken before the click, so shown can see when the adapter is replaced.
        ListAdapter old = list.getListAdapter();
        list.findViewById(R.id.blacklist_menu_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(option));
        // Positions below 2 return null at once, with no wait for a reload; from position 2 up,
        // the choice is expected to replace the list.
        return option < 2 ? null : shown(list, old);
    }

    private static void click(DialogInterface dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling after the click lets the dialog's handlers and anything they post run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(ListView list) {
        // Advances the main looper 100 ms first, so pending posts to the list run before
        // getChildAt(0) is read for the tapped row.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void setTime(int hour, int minute) {
        // Assumes the newest dialog is a time picker; the time is set and confirmed with the
        // positive button.
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(hour, minute);
        click(picker, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void numberAddedInTheFreeBlackListIsScreenedUpToFive() throws Exception {
        // Four rows, 555001 to 555004, are added first, so the number added through the screen is
        // the fifth row.
        for (int i = 1; i <= 4; i++)
            db.addBlackListNumber("55500" + i, null, null, 1, 0, 0L, 0, 0, 0, null, null, 0);
        BlackList list = (BlackList) open(BlackList.class, new Intent());
        // Waits for the first load so the menu acts on a filled list.
        shown(list, null);
        choose(list, 0);
        // Option 0 opens the editor, whose start intent is then built with Start.open.
        BlackListEdit edit = (BlackListEdit) Start.open(shadowOf(list).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.blacklist_edit_number)).setText("+1 555-123-4567");
        ((Spinner) edit.findViewById(R.id.blacklist_edit_call_action)).setSelection(2);
        edit.findViewById(R.id.blacklist_edit_save).performClick();
        // A successful save closes the editor.
        assertTrue(edit.isFinishing());

        // The number typed as "+1 555-123-4567" is found by its ten digits alone; spinner position
        // 2 is stored as screenmode 2.
        Cursor rule = db.findBlacklistEntry("5551234567", null, true, true, "");
        assertEquals(2, rule.getInt(rule.getColumnIndex("screenmode")));
        choose(list, 0);
        // With five rows, option 0 no longer starts the editor and shows the limit message
        // instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(context.getString(R.string.bl_limit_message), latestMessage());
    }

    @Test
    public void paidBlackListAddsSpecialEntriesAndKeepsItsSortMode() throws Exception {
        InAppBillingService.setOwned(context.getPackageName(), BillingHelper.SUBSCRIPTION, true);
        try {
            // Opening the billing screen while the store reports ownership stores the paid state.
            // Ownership is cleared in finally, so the rest of this test depends on that stored
            // state.
            open(ECBBilling.class, new Intent().putExtra("from", "safecall"));
        } finally {
            InAppBillingService.setOwned(context.getPackageName(), BillingHelper.SUBSCRIPTION, false);
        }
        db.addBlackListNumber("300", "Amy", null, 2, 0, 0L, 0, 0, 0, null, null, 0);
        db.addBlackListNumber("100", "Zed", null, 2, 0, 0L, 0, 0, 0, null, null, 0);
        BlackList list = (BlackList) open(BlackList.class, new Intent());
        shown(list, null);
        choose(list, 2);
        choose(list, 3);
        // After options 2, 3 and 4 the three special entries follow the two numbers, in the order
        // the rows were added.
        assertEquals("300 100 * $ #", choose(list, 4));
        assertNotNull(db.findBlacklistEntry("$", null, true, false, ""));
        // Option 5 sorts by number in character order: '#' < '$' < '*' < digits.
        assertEquals("# $ * 100 300", choose(list, 5));
        assertEquals("* $ # 300 100", choose(list, 6));
        // Option 7 gives the same order as before any sort was chosen.
        assertEquals("300 100 * $ #", choose(list, 7));
        choose(list, 5);
        BlackList again = (BlackList) open(BlackList.class, new Intent());
        // A new BlackList instance shows option 5's order on its first load, so the chosen sort
        // mode is stored rather than held by the screen.
        assertEquals("# $ * 100 300", shown(again, null));
    }

    @Test
    public void whiteListEntryIsAddedEditedAndDeleted() throws Exception {
        // Built directly rather than through Start.open, so the controller stays available for the
        // pause and resume below.
        ActivityController<EditWhiteListWnd> screen = Robolectric.buildActivity(EditWhiteListWnd.class).setup();
        EditWhiteListWnd white = screen.get();
        white.findViewById(R.id.add_number).performClick();
        // The request is kept so the add screen's result can be routed back under it.
        Intent request = shadowOf(white).getNextStartedActivity();
        AddWhiteListNumber add = (AddWhiteListNumber) Start.open(request);
        ((EditText) add.findViewById(R.id.wl_number_input)).setText("5550100");
        ((EditText) add.findViewById(R.id.wl_name_input)).setText("Mum");
        add.findViewById(R.id.wl_save_button).performClick();
        // The child's result is not delivered on its own here; receiveResult hands the add
        // screen's result intent to the list under the original request.
        shadowOf(white).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // Column 2 of the returned row holds the name.
        assertEquals("Mum", db.findWhitelistEntry("5550100", null, false, null).getString(2));
        // Pausing and resuming lets whatever the screen does on resume run before the first row is
        // tapped.
        screen.pause().resume();

        tap(white.getListView());
        // The context menu action is called directly with a menu item carrying the edit id; the
        // tap before it picks row 0.
        white.onContextItemSelected(new RoboMenuItem(R.id.edit_number));
        request = shadowOf(white).getNextStartedActivity();
        add = (AddWhiteListNumber) Start.open(request);
        EditText name = (EditText) add.findViewById(R.id.wl_name_input);
        // The editor opens with the stored name filled in.
        assertEquals("Mum", name.getText().toString());
        name.setText("Mother");
        add.findViewById(R.id.wl_save_button).performClick();
        shadowOf(white).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("Mother", db.findWhitelistEntry("5550100", null, false, null).getString(2));
        // The edit replaced the name in place instead of adding a second row.
        assertEquals(1, db.fetchWhiteList().getCount());

        tap(white.getListView());
        white.onContextItemSelected(new RoboMenuItem(R.id.delete_number));
        // Delete asks for confirmation, and the positive button removes the row.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(db.findWhitelistEntry("5550100", null, false, null));
        assertEquals(0, white.getListView().getAdapter().getCount());
        white.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key makes the screen finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(white).getResultCode());

        // Opened after a call, it stores the number itself.
        add = (AddWhiteListNumber) open(AddWhiteListNumber.class, new Intent().putExtra("from", 1)
                .putExtra("number", "5550199").putExtra("callerid", "Bob"));
        // No result is handed back here, so the row below can only come from the add screen
        // storing it itself.
        add.findViewById(R.id.wl_save_button).performClick();
        assertEquals("Bob", db.findWhitelistEntry("5550199", null, false, null).getString(2));
    }

    @Test
    public void messageFilterIsSavedAndItsTimersAddedCheckedAndDeleted() throws Exception {
        // The number the filter belongs to; the same extras open the filter screen twice.
        Intent number = new Intent().putExtra("phonenumber", "5550142");
        BlackListMsgFilterEdit filter = (BlackListMsgFilterEdit) open(BlackListMsgFilterEdit.class, number);
        filter.findViewById(R.id.filter_save_button).performClick();
        // Saving with an empty name and text shows the invalid-filter message.
        assertEquals(context.getString(R.string.mf_invalid_message), latestMessage());
        ((EditText) filter.findViewById(R.id.filter_name)).setText("Ads");
        ((EditText) filter.findViewById(R.id.filter_text)).setText("SALE");
        filter.findViewById(R.id.filter_save_button).performClick();
        // The saved filter is read back from the black list row for that number.
        Cursor row = db.findBlacklistEntry("5550142", null, false, true, "");
        assertEquals("Ads", row.getString(row.getColumnIndex("msgfiltername")));
        assertEquals("SALE", row.getString(row.getColumnIndex("filtertext")));

        filter = (BlackListMsgFilterEdit) open(BlackListMsgFilterEdit.class, number);
        ((EditText) filter.findViewById(R.id.filter_name)).setText("Night");
        ((EditText) filter.findViewById(R.id.filter_text)).setText("x");
        ((TextView) filter.findViewById(R.id.filter_use_timer)).performClick();
        // The timer button starts the timer list; its intent is kept so a second timer window can
        // be opened from it later.
        filter.findViewById(R.id.filter_timer_button).performClick();
        Intent opened = shadowOf(filter).getNextStartedActivity();
        EditTimerListWnd timers = (EditTimerListWnd) Start.open(opened);
        timers.findViewById(R.id.timer_add_button).performClick();
        setTime(22, 0);
        setTime(21, 30);
        // Add asks for a start time and then an end time; an end of 21:30 before a start of 22:00
        // is rejected with this message.
        assertEquals(context.getString(R.string.tm_end_before_start), latestMessage());

        // A time picker shown again keeps no time here, so the next timer is added in a new window.
        timers = (EditTimerListWnd) Start.open(opened);
        timers.findViewById(R.id.timer_add_button).performClick();
        setTime(22, 0);
        setTime(23, 30);
        // Confirming the next dialog with no day chosen gives the no-day message and stores no
        // timer.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.tm_no_day), latestMessage());
        assertEquals(0, db.fetchTimers("5550142", "Night").getCount());
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Once the message is dismissed, the newest dialog is the day chooser; item 1 is picked,
        // stored below as "Monday " with a trailing space.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Cursor timer = db.fetchTimers("5550142", "Night");
        assertTrue(timer.moveToFirst());
        assertEquals("Monday ", timer.getString(timer.getColumnIndex("days")));
        // The end minute comes from the 23:30 set above.
        assertEquals(30, timer.getInt(timer.getColumnIndex("endminute")));
        assertEquals(1, timers.getListAdapter().getCount());

        tap(timers.getListView());
        // Tapping the timer row asks whether to delete it; confirming removes it from both the
        // store and the list.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.fetchTimers("5550142", "Night").getCount());
        assertEquals(0, timers.getListAdapter().getCount());
    }
}
