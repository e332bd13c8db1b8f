/*
 * Dialog click handler that asks the setup activity to show the managed dialog with id 6.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class ShowDialog6Listener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ShowDialog6Listener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.showDialog(6);
	}
}
