/*
 * On confirmation, deletes the stored messages of the screen's sender, cancels that sender's
 * scheduled alarm, then closes the single-sender screen.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

import com.telledex.punchback.alarm.AlarmScheduler;

final class SmsInBoxSingleUserDeleteListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSInBoxSingleUser user;

	SmsInBoxSingleUserDeleteListener(SMSInBoxSingleUser smsinboxsingleuser) {
		this.user = smsinboxsingleuser;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The adapter is opened before the delete and closed before finish, so the activity does
		// not end with it open.
		user.dbAdapter.open();
		user.dbAdapter.deleteMessages(user.senderNumber);
		
		AlarmScheduler.cancelAlarm(user, user.senderNumber);
		
		user.dbAdapter.close();
		user.finish();
	}
}
