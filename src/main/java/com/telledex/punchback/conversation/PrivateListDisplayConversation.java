package com.telledex.punchback.conversation;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.telledex.punchback.sms.MailboxList;
import com.telledex.punchback.sms.SMSInBoxSingleUser;
import com.telledex.punchback.sms.SmsScreenListener;

/**
 * The private mailbox in traditional view: the private numbers; a tap opens the number's
 * conversation, a long press edits the number. Its buttons add a private number and open the
 * inbox.
 */
public class PrivateListDisplayConversation extends MailboxList {

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showList("privatenumber", "privatecallerid");
		getListView().setOnItemLongClickListener(new PrivateListEditListener(this));
		SmsScreenListener.setMailboxButtons(this);
	}

	@Override
	protected Cursor fetchRows() {
		return dbAdapter.fetchPrivateNumbers();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		startActivity(new Intent(this, SMSInBoxSingleUser.class).putExtra("number",
				columnAt(position, "privatenumber")));
	}
}
