/*
 * Dialog button handler that turns the day flags into a repeatDays string. If any day is set, it
 * adds a new timer to the window's list and to the timer table along with the filter name, then
 * refreshes the list.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class SaveTimerListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    SaveTimerListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        if (this.owner.everyday) {
            this.owner.repeatDays = "Everyday";
        } else {
            // Each chosen day adds its name plus a space, except Sunday, which adds no space. For
            // example, Monday and Friday give "Monday Friday " with a trailing space, while
            // everyday overrides all the other flags.
            this.owner.repeatDays = (this.owner.monday ? "Monday " : "")
                    + (this.owner.tuesday ? "Tuesday " : "")
                    + (this.owner.wednesday ? "Wednesday " : "")
                    + (this.owner.thursday ? "Thursday " : "")
                    + (this.owner.friday ? "Friday " : "")
                    + (this.owner.saturday ? "Saturday " : "")
                    + (this.owner.sunday ? "Sunday" : "");
        }
        // With no day chosen the string is empty, so dialog 9 is shown and nothing is saved.
        if (this.owner.repeatDays.compareTo("") == 0) {
            this.owner.showDialog(9);
        } else {
            TimerEntry entry = new TimerEntry(this.owner.startHour,
                    this.owner.startMinute, this.owner.endHour,
                    this.owner.endMinute, this.owner.repeatDays);
            this.owner.timerEntries.add(entry);
            this.owner.timerDb.open();
            this.owner.timerDb.addTimer(this.owner.phoneNumber,
                    this.owner.startHour, this.owner.endHour,
                    this.owner.startMinute, this.owner.endMinute,
                    this.owner.repeatDays, this.owner.filterName);
            this.owner.timerDb.close();
            this.owner.refreshTimerList();
        }
    }
}
