package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsEditCancelListener1 implements
		android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditCancelListener1(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
