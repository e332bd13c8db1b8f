/*
 * Dialog button handler that shows the timer window's dialog 8, the same dialog EndTimeSetListener
 * shows when no end-time check matches.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class ShowRepeatDialogListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    ShowRepeatDialogListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.showDialog(8);
    }
}
