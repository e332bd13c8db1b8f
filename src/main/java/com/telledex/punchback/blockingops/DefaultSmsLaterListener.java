/*
 * PunchBackSetup dialog button whose handler does nothing; dismissal is left to the alert dialog.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class DefaultSmsLaterListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DefaultSmsLaterListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
