package com.telledex.punchback.sms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * The inbox: every private message with its sender. A tap on one offers to delete that sender's
 * messages; the button offers to delete all.
 */
public class SMSInBox extends ListActivity {
	OldSmsReader dbAdapter;
	boolean hasSelection;
	String selectedNumber;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.mailboxList);
		dbAdapter = new OldSmsReader(this);
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null, new String[] {
				"msg_addr", "msg_text" }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adapter);
		Button deleteAll = (Button) findViewById(ViewIds.mailboxFirstButton);
		deleteAll.setText(StringIds.smsDeleteAll);
		deleteAll.setOnClickListener(new SmsInBoxDeleteAllListener(this));
		findViewById(ViewIds.mailboxSecondButton).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		dbAdapter.close();
		super.onDestroy();
	}

	void refreshList() {
		dbAdapter.open();
		adapter.changeCursor(dbAdapter.fetchConversationMessages());
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		Cursor cursor = (Cursor) adapter.getItem(position);
		selectedNumber = cursor.getString(cursor.getColumnIndex("msg_addr"));
		hasSelection = true;
		showDialog(1);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		((AlertDialog) dialog).setMessage(hasSelection ? getString(StringIds.smsDeleteSender, selectedNumber)
				: getString(StringIds.smsDeleteAllMessage));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon).setTitle(StringIds.smsDeleteTitle)
				.setMessage(StringIds.smsDeleteAllMessage)
				.setPositiveButton(android.R.string.yes, new SmsInBoxRefreshListener(this))
				.setNegativeButton(android.R.string.no, new SmsInBoxCancelListener(this)).create();
	}
}
