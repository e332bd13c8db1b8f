/*
 * Dialog button handler for the timer window with an empty body; pressing it only lets the dialog
 * close.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class EmptyCancelListener implements DialogInterface.OnClickListener {
    final EditTimerListWnd owner;

    EmptyCancelListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
    }
}
