package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class IgnoreClickListener3 implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	IgnoreClickListener3(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
