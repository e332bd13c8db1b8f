/*
 * OK on the no-data dialog (11): there is nothing to do, so the dialog just closes.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class NoDataOkListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	NoDataOkListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
