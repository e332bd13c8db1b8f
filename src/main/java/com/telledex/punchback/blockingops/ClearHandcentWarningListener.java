/*
 * Dialog click handler that sets the handcent_warning preference to false through the setup
 * activity's shared editor and saves it asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ClearHandcentWarningListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ClearHandcentWarningListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("handcent_warning", false);
		setup.blockerEditor.apply();
	}
}
