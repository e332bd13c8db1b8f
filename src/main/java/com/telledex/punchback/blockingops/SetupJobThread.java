/*
 * Runs DeviceUtil.runSetupJob for the setup screen on its own thread, away from the thread that
 * calls start().
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class SetupJobThread extends Thread {
    final PunchBackSetup setup;

    SetupJobThread(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void run() {
        synchronized (this) {
            DeviceUtil.runSetupJob(setup);
        }
    }
}
