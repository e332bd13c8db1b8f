/*
 * Dialog click handler that sets both contact_id_updated and default_weapon to false in a single
 * edit of the setup activity's editor, saved asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ResetWarningFlagsClickListener implements
		DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ResetWarningFlagsClickListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("contact_id_updated", false);
		setup.blockerEditor.putBoolean("default_weapon", false);
		setup.blockerEditor.apply();
	}
}
