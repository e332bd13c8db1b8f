/*
 * Calls PunchBackSetup.emailDeveloper with the tag "help" on its own thread, reaching the setup
 * screen through the menu listener that started it.
 */
package com.telledex.punchback.blockingops;

final class HelpThread extends Thread {
    final SetupMenuClickListener listener;

    HelpThread(SetupMenuClickListener setupmenuclicklistener) {
        listener = setupmenuclicklistener;
    }

    public final void run() {
        synchronized (this) {
            PunchBackSetup.emailDeveloper(listener.setup, "help");
        }
    }
}
