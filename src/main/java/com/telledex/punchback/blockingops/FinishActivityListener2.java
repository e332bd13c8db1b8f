/*
 * Dialog click handler that finishes the setup activity, whichever button was pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class FinishActivityListener2 implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	FinishActivityListener2(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.finish();
	}
}
