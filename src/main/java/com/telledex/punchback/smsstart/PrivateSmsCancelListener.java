package com.telledex.punchback.smsstart;

import android.content.DialogInterface;

/** Cancel on the password dialog: leaves the mailbox shut. */
final class PrivateSmsCancelListener implements DialogInterface.OnClickListener {
	final PrivateSMSBoxStart start;

	PrivateSmsCancelListener(PrivateSMSBoxStart privatesmsboxstart) {
		this.start = privatesmsboxstart;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		start.finish();
	}
}
