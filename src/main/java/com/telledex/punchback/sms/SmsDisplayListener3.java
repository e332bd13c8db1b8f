package com.telledex.punchback.sms;

import android.view.View;

final class SmsDisplayListener3 implements android.view.View.OnClickListener {
	final SMSDisplay display;

	SmsDisplayListener3(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(View view) {
		SMSDisplay.action3(SmsDisplayListener3.this.display);
	}
}
