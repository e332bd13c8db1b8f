package com.telledex.punchback.sms;

import android.view.View;

final class SmsDisplayListener1 implements android.view.View.OnClickListener {
	final SMSDisplay display;

	SmsDisplayListener1(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(View view) {
		SMSDisplay.action1(SmsDisplayListener1.this.display);
	}
}
