/*
 * Button handler for a PunchBackSetup dialog that does nothing; the alert dialog closes on its
 * own.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class AccessListLaterListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	AccessListLaterListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
