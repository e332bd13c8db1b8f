/*
 * Forwards a click on the button it is attached to to SMSDisplay.close, for the display it was
 * built with.
 */
package com.telledex.punchback.sms;

import android.view.View;

final class SmsDisplayCloseListener implements android.view.View.OnClickListener {
	final SMSDisplay display;

	SmsDisplayCloseListener(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(View view) {
		SMSDisplay.close(SmsDisplayCloseListener.this.display);
	}
}
