package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class IgnoreClickListener7 implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	IgnoreClickListener7(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
