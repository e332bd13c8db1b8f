/*
 * Forwards a click on the button it is attached to to SMSDisplay.reply, for the display it was
 * built with.
 */
package com.telledex.punchback.sms;

import android.view.View;

final class SmsDisplayReplyListener implements android.view.View.OnClickListener {
	final SMSDisplay display;

	SmsDisplayReplyListener(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(View view) {
		SMSDisplay.reply(SmsDisplayReplyListener.this.display);
	}
}
