/*
 * Dialog button handler that reopens the timer window's dialog 7, the same dialog
 * StartTimeSetListener shows after a start time is set.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class RetryEndHourListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    RetryEndHourListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.showDialog(7);
    }
}
