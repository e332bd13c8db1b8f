/*
 * Dialog button listener that keeps a RingtoneList reference; onClick has an empty body, so a
 * click does nothing beyond the dialog's own behaviour.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class RingtoneDialogDismissListener implements DialogInterface.OnClickListener {
    final RingtoneList ringtoneList;

    RingtoneDialogDismissListener(RingtoneList ringtonelist) {
        ringtoneList = ringtonelist;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
