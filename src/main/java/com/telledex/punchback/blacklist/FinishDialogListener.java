/*
 * Dialog button handler that finishes the message-filter editor when pressed and does no other
 * work.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final BlackListMsgFilterEdit owner;

    FinishDialogListener(BlackListMsgFilterEdit owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.finish();
    }
}
