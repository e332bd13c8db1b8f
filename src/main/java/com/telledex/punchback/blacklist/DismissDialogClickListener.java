/*
 * Button handler for the message-filter editor with an empty body, so pressing it only lets the
 * dialog close.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final BlackListMsgFilterEdit owner;

    DismissDialogClickListener(BlackListMsgFilterEdit owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
    }
}
