/*
 * Dialog button handler for SMSInBoxSingleUser that does no work on click, so the button only
 * closes the dialog.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsInBoxSingleUserCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSInBoxSingleUser user;

	SmsInBoxSingleUserCancelListener(SMSInBoxSingleUser smsinboxsingleuser) {
		this.user = smsinboxsingleuser;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
