/*
 * View click handler that asks SMSEdit to show its activity-managed dialog with id 1.
 */
package com.telledex.punchback.sms;

import android.view.View;

final class SmsEditShowDialogListener implements android.view.View.OnClickListener {
	final SMSEdit edit;

	SmsEditShowDialogListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(View view) {
		SmsEditShowDialogListener.this.edit.showDialog(1);
	}
}
