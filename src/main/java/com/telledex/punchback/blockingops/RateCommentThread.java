/*
 * Calls PunchBackSetup.emailDeveloper with the tag "rate comment" on its own thread, reaching the
 * setup screen through its RateDialogListener.
 */
package com.telledex.punchback.blockingops;

final class RateCommentThread extends Thread {
    final RateDialogListener listener;

    RateCommentThread(RateDialogListener listener) {
        this.listener = listener;
    }

    public final void run() {
        synchronized (this) {
            PunchBackSetup.emailDeveloper(listener.setup, "rate comment");
        }
    }
}
