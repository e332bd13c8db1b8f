/*
 * Runs DeviceUtil.initialize with the setup screen on its own thread, so the call stays off the
 * thread that starts it.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class SetupInitThread extends Thread {
    final PunchBackSetup setup;

    SetupInitThread(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void run() {
        synchronized (this) {
            DeviceUtil.initialize(setup);
        }
    }
}
