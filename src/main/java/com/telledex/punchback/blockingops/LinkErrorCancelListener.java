/*
 * Cancel on the store-link error dialog (3): does nothing, so the dialog just closes without any
 * e-mail.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class LinkErrorCancelListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	LinkErrorCancelListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
