/*
 * View click handler that runs SMSEdit's save when the button it is attached to is pressed.
 */
package com.telledex.punchback.sms;

import android.view.View;

final class SmsEditSaveListener implements android.view.View.OnClickListener {
	final SMSEdit edit;

	SmsEditSaveListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(View view) {
		SmsEditSaveListener.this.edit.save();
	}
}
