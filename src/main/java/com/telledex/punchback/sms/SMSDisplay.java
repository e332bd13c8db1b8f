/*
 * Reads one message from the private mailbox once, when the screen is created, fills the sender,
 * time and body views, and closes the store right away. The store is opened again only for a
 * delete, so nothing stays open between actions. The sender's number, kept from that read, is the
 * address a reply goes to.
 */
package com.telledex.punchback.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * Shows the message whose "rowid" the intent names: its sender, time and text, with reply, delete
 * and close.
 */
public class SMSDisplay extends Activity {
	private long rowId;
	private String number;
	private OldSmsReader dbAdapter;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.smsDisplay);
		dbAdapter = new OldSmsReader(this);
		// With no extra, rowId is 0; when no row matches, the count check below leaves the views
		// empty and number null.
		rowId = getIntent().getLongExtra("rowid", 0);
		dbAdapter.open();
		Cursor cursor = dbAdapter.fetchMessage(rowId);
		// fetchMessage has already moved to the first row, and reading a column from an empty
		// cursor would throw, hence this check.
		if (cursor.getCount() > 0) {
			number = cursor.getString(cursor.getColumnIndex("msg_addr"));
			((TextView) findViewById(ViewIds.smsDisplayFrom)).setText(number + "  "
					+ cursor.getString(cursor.getColumnIndex("msg_callerid")));
			((TextView) findViewById(ViewIds.smsDisplayTime)).setText(DateUtils.formatDateTime(this,
					cursor.getLong(cursor.getColumnIndex("msg_time")), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
			((TextView) findViewById(ViewIds.smsDisplayBody)).setText(cursor.getString(cursor
					.getColumnIndex("msg_text")));
		}
		// The cursor is closed before the store, so no cursor outlives the database.
		cursor.close();
		dbAdapter.close();
		findViewById(ViewIds.smsDisplayReply).setOnClickListener(new SmsDisplayReplyListener(this));
		findViewById(ViewIds.smsDisplayDelete).setOnClickListener(new SmsDisplayDeleteListener(this));
		findViewById(ViewIds.smsDisplayClose).setOnClickListener(new SmsDisplayCloseListener(this));
	}

	/** Reply: the messaging app writes to the sender; with none, dialog 1 tells so. */
	static void reply(SMSDisplay display) {
		try {
			// The smsto: address starts a new message to the sender in whichever app handles it.
			display.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", display.number, null)));
		} catch (ActivityNotFoundException e) {
			display.showDialog(1);
		}
	}

	/** Delete: removes the message and closes. */
	static void deleteMessage(SMSDisplay display) {
		// Opened again because onCreate closed the store after its read.
		display.dbAdapter.open();
		display.dbAdapter.deleteMessage(display.rowId);
		display.dbAdapter.close();
		display.finish();
	}

	/** Close. */
	static void close(SMSDisplay display) {
		display.finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only dialog 1, the no-messaging-app notice, is built here; any other id gives null.
		if (id != 1)
			return null;
		return new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon).setTitle(StringIds.smsDisplayReply)
				.setMessage(StringIds.smsDisplayNoApp)
				.setNegativeButton(android.R.string.cancel, new SmsDisplayCancelListener(this)).create();
	}
}
