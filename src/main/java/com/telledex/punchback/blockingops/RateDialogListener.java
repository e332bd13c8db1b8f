/*
 * Dialog button handler that starts a RateCommentThread on every click, whatever the button index,
 * so the email step runs on a separate thread.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class RateDialogListener implements DialogInterface.OnClickListener {
    final PunchBackSetup setup;

    RateDialogListener(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void onClick(DialogInterface dialog, int which) {
        new RateCommentThread(this).start();
    }
}
