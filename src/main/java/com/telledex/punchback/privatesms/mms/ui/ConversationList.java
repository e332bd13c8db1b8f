package com.telledex.punchback.privatesms.mms.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telledex.punchback.sms.MailboxList;
import com.telledex.punchback.sms.SMSInBoxSingleUser;
import com.telledex.punchback.sms.SmsScreenListener;

/**
 * The private mailbox in conversation view: one row a sender with the latest message; a tap
 * opens the sender's conversation. Its buttons add a private number and open the inbox.
 */
public class ConversationList extends MailboxList {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showList("msg_addr", "msg_text");
		SmsScreenListener.setMailboxButtons(this);
	}

	@Override
	protected Cursor fetchRows() {
		return dbAdapter.fetchConversations();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		startActivity(new Intent(this, SMSInBoxSingleUser.class).putExtra("number", columnAt(position, "msg_addr")));
	}
}
