/*
 * Later on the Handcent warning: does nothing, so handcent_warning stays set and the warning
 * returns at the next start.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class HandcentLaterListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	HandcentLaterListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
