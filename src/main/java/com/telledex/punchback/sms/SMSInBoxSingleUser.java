package com.telledex.punchback.sms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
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
 * One sender's conversation (the intent's "number"): a tap shows a message, the button offers to
 * delete them all. Opening it marks the sender's messages read.
 */
public class SMSInBoxSingleUser extends ListActivity {
	OldSmsReader dbAdapter;
	String senderNumber;
	private SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.mailboxList);
		senderNumber = getIntent().getStringExtra("number");
		setTitle(senderNumber);
		dbAdapter = new OldSmsReader(this);
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null, new String[] {
				"msg_text", "msg_callerid" }, new int[] { android.R.id.text1, android.R.id.text2 }, 0);
		setListAdapter(adapter);
		Button delete = (Button) findViewById(ViewIds.mailboxFirstButton);
		delete.setText(StringIds.smsDelete);
		delete.setOnClickListener(new SmsInBoxSingleUserShowDialogListener(this));
		findViewById(ViewIds.mailboxSecondButton).setVisibility(View.GONE);
		dbAdapter.open();
		dbAdapter.clearNewMessages(senderNumber);
	}

	@Override
	protected void onResume() {
		super.onResume();
		dbAdapter.open();
		adapter.changeCursor(dbAdapter.fetchMessages(senderNumber));
	}

	@Override
	protected void onDestroy() {
		adapter.changeCursor(null);
		dbAdapter.close();
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		startActivity(new Intent(this, SMSDisplay.class).putExtra("rowid", id));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon).setTitle(StringIds.smsDeleteTitle)
				.setMessage(getString(StringIds.smsDeleteSender, senderNumber))
				.setPositiveButton(android.R.string.yes, new SmsInBoxSingleUserDeleteListener(this))
				.setNegativeButton(android.R.string.no, new SmsInBoxSingleUserCancelListener(this)).create();
	}
}
