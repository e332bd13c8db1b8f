/*
 * Forwards a click on the button it is attached to to SMSDisplay.deleteMessage, for the display it
 * was built with.
 */
package com.telledex.punchback.sms;

import android.view.View;

final class SmsDisplayDeleteListener implements android.view.View.OnClickListener {
	final SMSDisplay display;

	SmsDisplayDeleteListener(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(View view) {
		SMSDisplay.deleteMessage(SmsDisplayDeleteListener.this.display);
	}
}
