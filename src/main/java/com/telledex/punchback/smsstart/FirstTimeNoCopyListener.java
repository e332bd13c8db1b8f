/*
 * Handles No in the copy dialog: stores traditional_mode as false and opens ConversationList
 * without copying. old_msg_moved stays unset, so the traditional button offers the copy again next
 * time.
 */
package com.telledex.punchback.smsstart;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.privatesms.mms.ui.ConversationList;

final class FirstTimeNoCopyListener implements android.content.DialogInterface.OnClickListener {
	final firsttime activity;

	FirstTimeNoCopyListener(firsttime _activity) {
		this.activity = _activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(activity, ConversationList.class);
		activity.prefsEditor.putBoolean("traditional_mode", false);
		activity.prefsEditor.commit();
				
		activity.startActivity(intent);
	}
}
