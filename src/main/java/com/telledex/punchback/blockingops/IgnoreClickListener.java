/*
 * Dialog click handler that does nothing, so the button only closes the dialog in the framework's
 * usual way.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	IgnoreClickListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
