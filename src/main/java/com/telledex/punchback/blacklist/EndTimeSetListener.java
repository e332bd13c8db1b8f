/*
 * Time-picker callback that stores the chosen end time on the timer window. It then compares that
 * time with the stored start time and shows one of five dialogs: 3, 2, 4, 5 or 8.
 */
package com.telledex.punchback.blacklist;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditTimerListWnd owner;

    EndTimeSetListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay,
            int minute) {
        this.owner.endHour = hourOfDay;
        this.owner.endMinute = minute;
        // The branches are tried in order. For example, start 14:30 with end 9:00 shows 3, start
        // 10:30 with end 10:15 shows 4, start 10:30 with end 10:30 shows 5, and start 9:00 with
        // end 17:00 falls through to 8.
        if ((this.owner.endHour != 0)
                && (this.owner.endHour < this.owner.startHour))
            this.owner.showDialog(3);
        else if ((this.owner.endHour == 0)
                && (this.owner.endMinute != 0)
                && (this.owner.endHour < this.owner.startHour))
            this.owner.showDialog(2);
        else if ((this.owner.endHour == this.owner.startHour)
                && (this.owner.endMinute < this.owner.startMinute))
            this.owner.showDialog(4);
        else if ((this.owner.endHour == this.owner.startHour)
                && (this.owner.endMinute == this.owner.startMinute))
            this.owner.showDialog(5);
        else
            this.owner.showDialog(8);
    }
}
