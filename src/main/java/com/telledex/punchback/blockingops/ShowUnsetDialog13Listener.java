/*
 * Dialog click handler that shows dialog 13 only while the setup activity's serviceRunning flag is
 * false; otherwise the click does nothing.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ShowUnsetDialog13Listener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ShowUnsetDialog13Listener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (!setup.serviceRunning) setup.showDialog(13);
	}
}
