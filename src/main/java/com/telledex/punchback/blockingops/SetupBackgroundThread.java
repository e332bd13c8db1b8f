/*
 * Thread that calls DeviceUtil.initialize with the setup activity, keeping that work off the
 * thread that starts it.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

class SetupBackgroundThread extends Thread {
	final PunchBackSetup setup;

	SetupBackgroundThread(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void run() {
		synchronized (this) {
			DeviceUtil.initialize(setup);
		}
	}
}
