/*
 * Lists the messages of the sender named by the intent's "number" extra, each row showing its text
 * and caller id. A tapped row opens SMSDisplay with that row's id. onCreate opens dbAdapter and
 * calls clearNewMessages for the sender. The delete button asks through dialog 1 before
 * SmsInBoxSingleUserDeleteListener acts.
 */
package com.telledex.punchback.sms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * One sender's conversation (the intent's "number"): a tap shows a message, the button offers to
 * delete them all. Opening it marks the sender's messages read.
 */
public class SMSInBoxSingleUser extends MailboxList {
	/**
	 * Fixed for the life of the screen; it filters the rows and names the sender in the title and
	 * the dialog.
	 */
	String senderNumber;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showList("msg_text", "msg_callerid");
		senderNumber = getIntent().getStringExtra("number");
		setTitle(senderNumber);
		Button delete = (Button) findViewById(ViewIds.mailboxFirstButton);
		delete.setText(StringIds.smsDelete);
		delete.setOnClickListener(new SmsInBoxSingleUserShowDialogListener(this));
		findViewById(ViewIds.mailboxSecondButton).setVisibility(View.GONE);
		// The adapter is opened before clearNewMessages uses it.
		dbAdapter.open();
		dbAdapter.clearNewMessages(senderNumber);
	}

	@Override
	protected Cursor fetchRows() {
		return dbAdapter.fetchMessages(senderNumber);
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// The list row's id goes along as the "rowid" extra.
		startActivity(new Intent(this, SMSDisplay.class).putExtra("rowid", id));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The text is built once, with senderNumber. Because the sender never changes here, the
		// cached dialog needs no onPrepareDialog.
		return new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon).setTitle(StringIds.smsDeleteTitle)
				.setMessage(getString(StringIds.smsDeleteSender, senderNumber))
				.setPositiveButton(android.R.string.yes, new SmsInBoxSingleUserDeleteListener(this))
				.setNegativeButton(android.R.string.no, new SmsInBoxSingleUserCancelListener(this)).create();
	}
}
