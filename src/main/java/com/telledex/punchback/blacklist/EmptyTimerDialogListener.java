/*
 * Dialog button handler for the timer window that does no work itself, so the press only dismisses
 * the dialog.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class EmptyTimerDialogListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    EmptyTimerDialogListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
    }
}
