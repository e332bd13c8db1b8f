/*
 * Cancel on SMSEdit's source-choice dialog: onClick does nothing, so no picker or entry dialog
 * opens.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsEditSourceCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditSourceCancelListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
