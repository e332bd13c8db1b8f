/*
 * Dialog click handler that logs a "license fail" event through the setup activity and then
 * finishes that activity.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class LogLicenseFailListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	LogLicenseFailListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.logEvent("license fail");
		setup.finish();
	}
}
