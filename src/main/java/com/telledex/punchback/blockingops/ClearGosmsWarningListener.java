/*
 * Dialog click handler that sets the gosms_warning preference to false through the setup
 * activity's shared editor and saves it asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ClearGosmsWarningListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ClearGosmsWarningListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("gosms_warning", false);
		setup.blockerEditor.apply();
	}
}
