/*
 * Dialog click handler that logs a "license warning" event and, unlike the fail handler, leaves
 * the setup activity open.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class LogLicenseWarningListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	LogLicenseWarningListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.logEvent("license warning");
	}
}
