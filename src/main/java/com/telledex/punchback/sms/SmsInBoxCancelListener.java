/*
 * Dialog button handler for SMSInBox with an empty click body, so pressing it just dismisses the
 * dialog.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsInBoxCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSInBox box;

	SmsInBoxCancelListener(SMSInBox smsinbox) {
		this.box = smsinbox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
