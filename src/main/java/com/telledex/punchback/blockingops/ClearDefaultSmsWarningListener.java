/*
 * Dialog click handler that sets show_default_sms_warning to false through the setup activity's
 * shared editor and saves it asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ClearDefaultSmsWarningListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ClearDefaultSmsWarningListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("show_default_sms_warning", false);
		setup.blockerEditor.apply();
	}
}
