/*
 * Runs DeviceUtil.refresh for the setup screen on its own thread rather than the caller's.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class SetupRefreshThread extends Thread {
    final PunchBackSetup setup;

    SetupRefreshThread(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void run() {
        synchronized (this) {
            DeviceUtil.refresh(setup);
        }
    }
}
