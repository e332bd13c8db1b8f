/*
 * Dialog click handler that turns low_profile_mode on and sets show_low_profile_mode to false,
 * saving both with apply(). It then posts empty message 909 to the setup activity's handler.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class EnableLowProfileModeListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	EnableLowProfileModeListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("low_profile_mode", true);
		setup.blockerEditor.putBoolean("show_low_profile_mode", false);
		setup.blockerEditor.apply();
		setup.handler.sendEmptyMessage(909);
	}
}
