/*
 * Dialog button handler that resets the timer window's repeatDays to an empty string, discarding
 * any day text built earlier.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class ClearDaysListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    ClearDaysListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.repeatDays = "";
    }
}
