package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class IgnoreClickListener9 implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	IgnoreClickListener9(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
