/*
 * A button listener that does no work on click; pressing it just lets the dialog close.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class SmsInstructionLaterListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	SmsInstructionLaterListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {}
}
