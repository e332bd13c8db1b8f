/*
 * Yes on the inbox's delete dialog: deletes the selected sender's messages when hasSelection is
 * set, and all messages otherwise.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

final class SmsInBoxDeleteListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSInBox box;

	SmsInBoxDeleteListener(SMSInBox smsinbox) {
		this.box = smsinbox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The adapter is open only around the delete and is closed before refreshList reloads the
		// rows.
		box.dbAdapter.open();
		if (box.hasSelection) {
			box.dbAdapter.deleteMessages(box.selectedNumber);
		} else {
			box.dbAdapter.deleteAllMessages();
		}
		box.dbAdapter.close();
		box.refreshList();
	}
}
