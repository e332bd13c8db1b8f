/*
 * Dialog button handler for SMSDisplay whose click body is empty, so pressing the button only
 * dismisses the dialog.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsDisplayCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSDisplay display;

	SmsDisplayCancelListener(SMSDisplay smsdisplay) {
		this.display = smsdisplay;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
