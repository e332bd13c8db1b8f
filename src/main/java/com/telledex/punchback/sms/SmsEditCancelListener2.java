package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsEditCancelListener2 implements
		android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditCancelListener2(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
