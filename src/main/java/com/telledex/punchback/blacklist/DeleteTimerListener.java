/*
 * Confirm handler that deletes one timer. It removes the matching row from the timer table by
 * phone number, start and end times and days, then drops the same position from the in-memory list
 * and refreshes the view.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class DeleteTimerListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;
    private final int position;

    DeleteTimerListener(EditTimerListWnd owner,
            int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        // The entry is read before it is removed because its fields identify the database row.
        TimerEntry entry = (TimerEntry) this.owner.timerEntries
                .get(this.position);
        this.owner.timerDb.open();
        this.owner.timerDb.deleteTimer(this.owner.phoneNumber, entry.getStartHour(),
                entry.getEndHour(), entry.getStartMinute(), entry.getEndMinute(),
                entry.getDays());
        this.owner.timerDb.close();
        this.owner.timerEntries.remove(this.position);
        this.owner.refreshTimerList();
    }
}
