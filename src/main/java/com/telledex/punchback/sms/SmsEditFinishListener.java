/*
 * View click handler that closes the SMSEdit activity it was built with by calling its finish.
 */
package com.telledex.punchback.sms;

import android.view.View;

final class SmsEditFinishListener implements android.view.View.OnClickListener {
	final SMSEdit edit;

	SmsEditFinishListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(View view) {
		SmsEditFinishListener.this.edit.finish();
	}
}
