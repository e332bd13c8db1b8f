/*
 * Lists the message rows that fetchConversationMessages returns, each showing its address and
 * text, and deletes either one sender's messages or all of them after a yes/no dialog. A row tap
 * and the delete-all button both open dialog 1; hasSelection and selectedNumber carry which delete
 * was asked for to onPrepareDialog and to SmsInBoxDeleteListener.
 */
package com.telledex.punchback.sms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * The inbox: every private message with its sender. A tap on one offers to delete that sender's
 * messages; the button offers to delete all.
 */
public class SMSInBox extends MailboxList {
	/**
	 * True after a row tap and false after the delete-all button; it decides both the dialog's
	 * message and which delete runs.
	 */
	boolean hasSelection;
	String selectedNumber;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		showList("msg_addr", "msg_text");
		Button deleteAll = (Button) findViewById(ViewIds.mailboxFirstButton);
		deleteAll.setText(StringIds.smsDeleteAll);
		deleteAll.setOnClickListener(new SmsInBoxDeleteAllListener(this));
		// The inbox offers a single action, so the second mailbox button is hidden.
		findViewById(ViewIds.mailboxSecondButton).setVisibility(View.GONE);
	}

	@Override
	protected Cursor fetchRows() {
		return dbAdapter.fetchConversationMessages();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// Read from the tapped row and set before showDialog, so onPrepareDialog sees this sender.
		selectedNumber = columnAt(position, "msg_addr");
		hasSelection = true;
		showDialog(1);
	}

	/**
	 * Runs before every showing of the cached dialog, so its text follows the latest choice. For
	 * example, a tap on a row for a given number shows the per-sender text with that number.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		((AlertDialog) dialog).setMessage(hasSelection ? getString(StringIds.smsDeleteSender, selectedNumber)
				: getString(StringIds.smsDeleteAllMessage));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The message set here is replaced in onPrepareDialog before each showing.
		return new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon).setTitle(StringIds.smsDeleteTitle)
				.setMessage(StringIds.smsDeleteAllMessage)
				.setPositiveButton(android.R.string.yes, new SmsInBoxDeleteListener(this))
				.setNegativeButton(android.R.string.no, new SmsInBoxCancelListener(this)).create();
	}
}
