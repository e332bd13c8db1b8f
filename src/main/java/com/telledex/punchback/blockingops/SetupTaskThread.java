/*
 * Started by SetupMessageHandler for message 901, runs PunchBackSetup.checkDatabases for the
 * handler's setup screen on its own thread.
 */
package com.telledex.punchback.blockingops;

final class SetupTaskThread extends Thread {
    final SetupMessageHandler handler;

    SetupTaskThread(SetupMessageHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        synchronized (this) {
            PunchBackSetup.checkDatabases(handler.setup);
        }
    }
}
