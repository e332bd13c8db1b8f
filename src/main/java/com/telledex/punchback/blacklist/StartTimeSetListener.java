/*
 * Time-picker callback that stores the chosen start hour and minute on the timer window, then
 * shows dialog 7. EndTimeSetListener later compares the end time against these values.
 */
package com.telledex.punchback.blacklist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditTimerListWnd owner;

    StartTimeSetListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay,
            int minute) {
        this.owner.startHour = hourOfDay;
        this.owner.startMinute = minute;
        this.owner.showDialog(7);
    }
}
