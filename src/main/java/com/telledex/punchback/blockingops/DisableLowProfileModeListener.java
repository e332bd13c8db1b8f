/*
 * Dialog click handler that turns low_profile_mode off and also sets show_low_profile_mode to
 * false. Both flags are saved together in one asynchronous apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class DisableLowProfileModeListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DisableLowProfileModeListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("low_profile_mode", false);
		setup.blockerEditor.putBoolean("show_low_profile_mode", false);
		setup.blockerEditor.apply();
	}
}
