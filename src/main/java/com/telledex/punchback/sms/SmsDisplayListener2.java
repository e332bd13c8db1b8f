package com.telledex.punchback.sms;

import android.view.View;

final class SmsDisplayListener2 implements android.view.View.OnClickListener {
	final SMSDisplay display;

	SmsDisplayListener2(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(View view) {
		SMSDisplay.action2(SmsDisplayListener2.this.display);
	}
}
