package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class IgnoreClickListener2 implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	IgnoreClickListener2(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
