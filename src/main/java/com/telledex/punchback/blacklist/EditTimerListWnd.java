/*
 * Lists the timers stored for one number and message filter, and drives adding and deleting them
 * through managed dialogs. onCreate reads the timers once from BlockDatabase into timerEntries,
 * then wires the add button, list adapter and row taps to listener classes that each receive this
 * activity. The timer being built lives in this activity's fields between dialogs, so the start
 * picker, end picker and day list share state through them. refreshTimerList must follow any
 * change to what the list shows.
 */
package com.telledex.punchback.blacklist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telledex.punchback.R;
import com.telledex.punchback.blockingops.BlockDatabase;

import java.util.ArrayList;

/**
 * The timers of one message filter ("phonenumber", "msgfiltername"): when on which days it works.
 * A timer is added through the start time (dialog 6), the end time (7) and its days (8); a tapped
 * timer is deleted after a confirmation.
 */
public class EditTimerListWnd extends ListActivity {
    /**
     * Day text of the timer being built; it starts as an empty string, not null.
     */
    String repeatDays = "";
    String phoneNumber;
    String filterName;
    /**
     * Day choices of the timer being built, all false at start; everyday is kept apart from the
     * seven single days.
     */
    boolean everyday;
    boolean monday;
    boolean tuesday;
    boolean wednesday;
    boolean thursday;
    boolean friday;
    boolean saturday;
    boolean sunday;
    /**
     * Times of the timer being built. All start at 0, so both pickers first open at 00:00, and
     * onPrepareDialog makes each later opening show the last value.
     */
    int startHour;
    int startMinute;
    int endHour;
    int endMinute;
    /**
     * Raw list of TimerEntry objects, filled once in onCreate from the stored timers.
     */
    ArrayList timerEntries = new ArrayList();
    /**
     * Kept after onCreate for later writes and deletes; each BlockDatabase method opens the
     * database again itself, so the close in onCreate does not block later calls.
     */
    BlockDatabase timerDb;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.timer_list);
        phoneNumber = getIntent().getStringExtra("phonenumber");
        filterName = getIntent().getStringExtra("msgfiltername");
        ((TextView) findViewById(R.id.timer_title)).setText(getString(R.string.tm_title, phoneNumber, filterName));
        timerDb = new BlockDatabase(this);
        timerDb.open();
        // fetchTimers copies the rows into an in-memory cursor, which is why reading them after
        // the close on the next line still works.
        Cursor cursor = timerDb.fetchTimers(phoneNumber, filterName);
        timerDb.close();
        // Columns are read by name because the table stores starthour, endhour, startminute,
        // endminute in that order, while TimerEntry takes the start hour and minute first. An
        // empty result leaves timerEntries empty and the list blank.
        while (cursor.moveToNext())
            timerEntries.add(new TimerEntry(cursor.getInt(cursor.getColumnIndex("starthour")),
                    cursor.getInt(cursor.getColumnIndex("startminute")), cursor.getInt(cursor.getColumnIndex("endhour")),
                    cursor.getInt(cursor.getColumnIndex("endminute")), cursor.getString(cursor.getColumnIndex("days"))));
        cursor.close();
        findViewById(R.id.timer_add_button).setOnClickListener(new AddTimerClickListener(this));
        setListAdapter(new TimerListAdapter(this, this));
        getListView().setOnItemClickListener(new TimerItemClickListener(this));
    }

    void refreshTimerList() {
        ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
    }

    /** Asks whether to delete the tapped timer. */
    void handleTimerItemClick(int position) {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.tm_delete_title)
                .setMessage(R.string.tm_delete_message)
                .setPositiveButton(android.R.string.yes, new DeleteTimerListener(this, position))
                .setNegativeButton(android.R.string.cancel, new EmptyCancelListener(this)).show();
    }

    /** 6 and 7 the start and end times; 2 to 5 a wrong end time; 8 the days; 9 no day chosen. */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Built before the switch with the app icon; only the alert cases use it, because the time
        // pickers are dialogs of their own.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(R.drawable.icon);
        switch (id) {
        case 6:
            // The last argument, false, shows a 12-hour picker with AM/PM, but TimePickerDialog
            // still reports hours from 0 to 23, so 2:30 PM gives 14.
            TimePickerDialog start = new TimePickerDialog(this, new StartTimeSetListener(this), startHour, startMinute, false);
            start.setTitle(R.string.tm_start);
            return start;
        case 7:
            TimePickerDialog end = new TimePickerDialog(this, new EndTimeSetListener(this), endHour, endMinute, false);
            end.setTitle(R.string.tm_end);
            return end;
        case 2:
        case 3:
            return builder.setTitle(R.string.tm_end).setMessage(id == 2 ? R.string.tm_past_midnight : R.string.tm_end_before_start)
                    .setPositiveButton(R.string.tm_retry, new RetryEndHourListener(this))
                    .setNegativeButton(android.R.string.cancel, new EmptyCancelListener(this)).create();
        case 4:
        case 5:
            return builder.setTitle(R.string.tm_end).setMessage(id == 4 ? R.string.tm_minute_before : R.string.tm_same_time)
                    .setPositiveButton(R.string.tm_retry, new RetryEndMinuteListener(this))
                    .setNegativeButton(android.R.string.cancel, new EmptyTimerDialogListener(this)).create();
        case 8:
            return builder.setTitle(R.string.tm_days_title)
                    .setMultiChoiceItems(R.array.tm_days, null, new DayCheckedChangeListener(this))
                    .setPositiveButton(android.R.string.ok, new SaveTimerListener(this))
                    .setNegativeButton(android.R.string.cancel, new ClearDaysListener(this)).create();
        case 9:
            return builder.setTitle(R.string.tm_days_title).setMessage(R.string.tm_no_day)
                    .setPositiveButton(android.R.string.ok, new ShowRepeatDialogListener(this)).create();
        // Any other id yields no dialog, so showDialog shows nothing for it.
        default:
            return null;
        }
    }

    /** The time pickers are kept between uses: each shows the time chosen last. */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Android calls this before each showing of a cached dialog; without updateTime, a picker
        // would keep the time it was created with.
        if (id == 6)
            ((TimePickerDialog) dialog).updateTime(startHour, startMinute);
        else if (id == 7)
            ((TimePickerDialog) dialog).updateTime(endHour, endMinute);
    }
}
