/*
 * Dialog button handler that finishes the SMSEdit activity, so a dialog's OK button also closes
 * the edit screen behind it.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsEditFinishOkListener implements android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditFinishOkListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SmsEditFinishOkListener.this.edit.finish();
	}
}
