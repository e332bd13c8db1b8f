package com.telledex.punchback.privatesms.mms.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.sms.OldSmsReader;
import com.telledex.punchback.sms.SMSInBoxSingleUser;
import com.telledex.punchback.sms.SmsScreenListener;

/**
 * The private mailbox in conversation view: one row a sender with the latest message; a tap
 * opens the sender's conversation. Its buttons add a private number and open the inbox.
 */
public class ConversationList extends ListActivity {
	private OldSmsReader smsDatabase;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.mailboxList);
		smsDatabase = new OldSmsReader(this);
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null, new String[] {
				"msg_addr", "msg_text" }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adapter);
		SmsScreenListener.setMailboxButtons(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		smsDatabase.open();
		adapter.changeCursor(smsDatabase.fetchConversations());
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		smsDatabase.close();
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Cursor cursor = (Cursor) adapter.getItem(position);
		startActivity(new Intent(this, SMSInBoxSingleUser.class).putExtra("number",
				cursor.getString(cursor.getColumnIndex("msg_addr"))));
	}
}
