package com.telledex.punchback.smsstart;

import android.content.Intent;
import android.view.View;

import com.telledex.punchback.privatesms.mms.ui.ConversationList;

final class FirstTimeTraditionalListener implements android.view.View.OnClickListener {
	final firsttime activity;

	FirstTimeTraditionalListener(firsttime _activity) {
		this.activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		activity.prefsEditor.putBoolean("traditional_mode", false);
		activity.prefsEditor.commit();
		
		// Offer to copy the old messages unless that was already done; then the mailbox opens
		boolean oldMsgMoved = activity.prefs.getBoolean("old_msg_moved", false);
		
		if (oldMsgMoved == false)	
			activity.showDialog(1);
		else
			activity.startActivity(new Intent(activity, ConversationList.class));
	}
}
