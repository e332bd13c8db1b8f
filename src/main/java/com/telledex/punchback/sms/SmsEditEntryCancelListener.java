/*
 * Cancel on SMSEdit's typed-entry dialog: onClick does nothing, so the number and name stay as
 * they were.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsEditEntryCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditEntryCancelListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
