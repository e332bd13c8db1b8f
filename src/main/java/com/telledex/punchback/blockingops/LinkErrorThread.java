/*
 * Calls PunchBackSetup.emailDeveloper with the tag "link error" on its own thread, reaching the
 * setup screen through the dialog listener that created it.
 */
package com.telledex.punchback.blockingops;

final class LinkErrorThread extends Thread {
    final LinkErrorDialogListener listener;

    LinkErrorThread(LinkErrorDialogListener listener) {
        this.listener = listener;
    }

    public final void run() {
        synchronized (this) {
            PunchBackSetup.emailDeveloper(listener.setup, "link error");
        }
    }
}
