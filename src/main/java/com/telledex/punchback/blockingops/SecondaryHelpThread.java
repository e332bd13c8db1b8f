/*
 * Calls PunchBackSetup.emailDeveloper with the tag "help" for the secondary menu on its own
 * thread, reaching the setup screen through that menu's listener.
 */
package com.telledex.punchback.blockingops;

final class SecondaryHelpThread extends Thread {
    final SetupSecondaryMenuListener listener;

    SecondaryHelpThread(SetupSecondaryMenuListener setupsecondarymenulistener) {
        listener = setupsecondarymenulistener;
    }

    public final void run() {
        synchronized (this) {
            PunchBackSetup.emailDeveloper(listener.setup, "help");
        }
    }
}
