package com.telledex.punchback.smsstart;

import android.content.DialogInterface;

/** OK on the wrong-password dialog: asks for the password again. */
final class WrongPasswordListener implements DialogInterface.OnClickListener {
	final PrivateSMSBoxStart start;

	WrongPasswordListener(PrivateSMSBoxStart privatesmsboxstart) {
		this.start = privatesmsboxstart;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		start.showDialog(5);
	}
}
