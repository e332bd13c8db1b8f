/*
 * Picks the list-style mailbox: opens PrivateListDisplayConversation and stores traditional_mode
 * as true for later starts. It then finishes the first-time screen, so Back does not return to it.
 */
package com.telledex.punchback.smsstart;

import android.content.Intent;
import android.view.View;

import com.telledex.punchback.conversation.PrivateListDisplayConversation;

final class FirstTimeConversationListener implements android.view.View.OnClickListener {
	final firsttime activity;

	FirstTimeConversationListener(firsttime _activity) {
		this.activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, PrivateListDisplayConversation.class);		
		activity.startActivity(intent);
		
		activity.prefsEditor.putBoolean("traditional_mode", true);
		activity.prefsEditor.commit();
		
		activity.finish();
	}
}
