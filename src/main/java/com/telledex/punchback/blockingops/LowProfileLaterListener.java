/*
 * Later on the low-profile offer (dialog 13): does nothing, so no mode or preference changes.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class LowProfileLaterListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	LowProfileLaterListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
