package com.telledex.punchback.sms;

import android.view.View;

/** The inbox's delete-all button: asks before all messages go. */
final class SmsInBoxDeleteAllListener implements View.OnClickListener {
	final SMSInBox box;

	SmsInBoxDeleteAllListener(SMSInBox smsinbox) {
		this.box = smsinbox;
	}

	@Override
	public final void onClick(View view) {
		box.hasSelection = false;
		box.showDialog(1);
	}
}
