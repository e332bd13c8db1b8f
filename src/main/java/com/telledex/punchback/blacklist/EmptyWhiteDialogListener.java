/*
 * Dialog button handler for the white-list window that does no work itself, so the press only
 * dismisses the dialog.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class EmptyWhiteDialogListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;

    EmptyWhiteDialogListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
    }
}
