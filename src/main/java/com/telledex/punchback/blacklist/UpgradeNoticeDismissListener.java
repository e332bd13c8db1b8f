/*
 * Dialog button handler that stores show_upgrade as false through the window's preferences editor.
 * It uses commit, which writes synchronously, so the value is saved before the handler returns.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class UpgradeNoticeDismissListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;

    UpgradeNoticeDismissListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.prefsEditor.putBoolean("show_upgrade", false);
        this.owner.prefsEditor.commit();
    }
}
