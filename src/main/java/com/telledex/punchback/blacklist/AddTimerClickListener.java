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
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so start and end both become the
        // current time.
        this.owner.endHour = calendar.get(11);
        this.owner.startHour = this.owner.endHour;
        this.owner.endMinute = calendar.get(12);
        this.owner.startMinute = this.owner.endMinute;
        this.owner.showDialog(6);
    }
}
