package com.telledex.punchback.sms;

import android.view.View;

/** The conversation's delete button: asks before the sender's messages go. */
final class SmsInBoxSingleUserShowDialogListener implements View.OnClickListener {
	final SMSInBoxSingleUser user;

	SmsInBoxSingleUserShowDialogListener(SMSInBoxSingleUser smsinboxsingleuser) {
		this.user = smsinboxsingleuser;
	}

	@Override
	public final void onClick(View view) {
		user.showDialog(1);
	}
}
