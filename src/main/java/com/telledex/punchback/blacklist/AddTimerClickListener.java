/*
 * Clears the owner's repeat days and sets the new timer's start and end to the current hour and
 * minute, then opens the owner's dialog 6, so a new timer starts out at the present time.
 */
package com.telledex.punchback.blacklist;

import android.view.View;

import java.util.Calendar;

final class AddTimerClickListener implements View.OnClickListener {
    final EditTimerListWnd owner;

    AddTimerClickListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.repeatDays = "";
        Calendar calendar = Calendar.getInstance();
        // Start and end both become the current time.
        this.owner.endHour = calendar.get(Calendar.HOUR_OF_DAY);
        this.owner.startHour = this.owner.endHour;
        this.owner.endMinute = calendar.get(Calendar.MINUTE);
        this.owner.startMinute = this.owner.endMinute;
        this.owner.showDialog(6);
    }
}
