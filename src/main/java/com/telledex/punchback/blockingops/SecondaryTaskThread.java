/*
 * Thread that runs the setup activity's license check, passing licenseCallback to receive the
 * result.
 */
package com.telledex.punchback.blockingops;

class SecondaryTaskThread extends Thread {
	final PunchBackSetup setup;

	SecondaryTaskThread(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void run() {
		synchronized (this) {
			setup.licenseChecker.checkAccess(setup.licenseCallback);
		}
	}
}
