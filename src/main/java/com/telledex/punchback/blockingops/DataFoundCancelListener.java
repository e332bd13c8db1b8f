/*
 * Empty button handler for a PunchBackSetup dialog; the dialog closes itself and nothing else
 * happens.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class DataFoundCancelListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DataFoundCancelListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
