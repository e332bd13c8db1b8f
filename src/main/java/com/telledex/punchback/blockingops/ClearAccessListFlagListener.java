/*
 * Dialog click handler that sets the addingtoaccesslist preference to false through the setup
 * activity's shared editor and saves it asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ClearAccessListFlagListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ClearAccessListFlagListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("addingtoaccesslist", false);
		setup.blockerEditor.apply();
	}
}
