/*
 * A PunchBackSetup dialog button with an empty handler; pressing it only lets the dialog close.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class BackupCancelListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	BackupCancelListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
