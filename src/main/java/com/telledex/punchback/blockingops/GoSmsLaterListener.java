/*
 * Later on the GO SMS warning: does nothing, so gosms_warning stays set and the warning returns at
 * the next start.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class GoSmsLaterListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	GoSmsLaterListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
