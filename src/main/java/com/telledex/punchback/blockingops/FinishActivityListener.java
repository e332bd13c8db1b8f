/*
 * Dialog click handler that finishes the setup activity, whichever button was pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	FinishActivityListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.finish();
	}
}
