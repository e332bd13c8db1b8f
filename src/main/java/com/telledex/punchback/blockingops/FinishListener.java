/*
 * Dialog click handler that finishes the setup activity for any button.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class FinishListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	FinishListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.finish();
	}
}
