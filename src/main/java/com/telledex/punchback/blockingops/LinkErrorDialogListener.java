/*
 * Dialog button handler that starts a LinkErrorThread on every click, whatever the button index,
 * so the "link error" email runs on a separate thread.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class LinkErrorDialogListener implements DialogInterface.OnClickListener {
    final PunchBackSetup setup;

    LinkErrorDialogListener(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void onClick(DialogInterface dialog, int which) {
        new LinkErrorThread(this).start();
    }
}
