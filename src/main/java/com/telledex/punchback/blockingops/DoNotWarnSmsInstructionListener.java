/*
 * Dialog click handler that sets do_not_warn_sms_instruction to true through the setup activity's
 * shared editor and saves it asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class DoNotWarnSmsInstructionListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DoNotWarnSmsInstructionListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("do_not_warn_sms_instruction", true);
		setup.blockerEditor.apply();
	}
}
