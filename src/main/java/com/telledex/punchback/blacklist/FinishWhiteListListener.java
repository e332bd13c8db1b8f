/*
 * Dialog button handler that finishes the white-list window when pressed and does no other work.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class FinishWhiteListListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;

    FinishWhiteListListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.finish();
    }
}
