/*
 * Dialog click handler that logs a "corrupted data" event through the setup activity and then
 * finishes that activity.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class LogCorruptedDataListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	LogCorruptedDataListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.logEvent("corrupted data");
		setup.finish();
	}
}
