package com.telledex.punchback.smsstart;

import android.view.View;

final class FirstTimeTraditionalListener implements android.view.View.OnClickListener {
	final firsttime activity;

	FirstTimeTraditionalListener(firsttime _activity) {
		this.activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		activity.prefsEditor.putBoolean("traditional_mode", false);
		activity.prefsEditor.commit();
		
		// Offer to copy the old messages unless that was already done
		boolean oldMsgMoved = activity.prefs.getBoolean("old_msg_moved", false);
		
		if (oldMsgMoved == false)	
			activity.showDialog(1);
	}
}
