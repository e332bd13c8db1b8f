/*
 * OK on SMSEdit's no-number dialog: onClick does nothing, so the edit screen stays open for a
 * number.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsEditNoNumberOkListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditNoNumberOkListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
