/*
 * Dialog button handler that again shows the timer window's dialog 7, doing the same as
 * RetryEndHourListener.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class RetryEndMinuteListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    RetryEndMinuteListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.showDialog(7);
    }
}
