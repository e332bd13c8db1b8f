/*
 * Lets the user enter or pick a phone number and an optional caller name and store them through
 * OldSmsReader, either as a new entry or as an update of the row that the starting intent names.
 * onCreate reads the intent, shows the values and wires the three buttons. The number and name can
 * then come from a picker result in onActivityResult or from the typed-entry dialog (id 2). save
 * needs a non-empty number and closes the screen with RESULT_OK only when the write succeeds.
 * Dialog 1 offers the sources, 3 reports a missing number, and 4 reports a number that is already
 * private.
 */
package com.telledex.punchback.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telledex.punchback.res.ArrayIds;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * Adds a private number, or edits the one whose "rowid" the intent names (with its "number" and
 * "callerid").
 */
public class SMSEdit extends Activity {
	/**
	 * The number and caller name being edited. They stay empty until the intent, a picker or the
	 * entry dialog fills them; save reads them, and dialog 2 is prefilled from them.
	 */
	String callerId = "";
	String number = "";
	TextView numberView;
	TextView callerIdView;
	/**
	 * Row being edited. When the extra is absent it is 0, the extra's default; 0 or less means a
	 * new entry, which save adds instead of updating.
	 */
	private long rowId;
	private OldSmsReader dbAdapter;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.smsEdit);
		// Created once per screen; save opens and closes it around each single write.
		dbAdapter = new OldSmsReader(this);
		numberView = (TextView) findViewById(ViewIds.smsEditNumber);
		callerIdView = (TextView) findViewById(ViewIds.smsEditCallerId);
		rowId = getIntent().getLongExtra("rowid", 0);
		// Only an existing row brings a number and name along, so a new entry starts with both
		// fields empty.
		if (rowId > 0) {
			number = getIntent().getStringExtra("number");
			callerId = getIntent().getStringExtra("callerid");
		}
		numberView.setText(number);
		callerIdView.setText(callerId);
		findViewById(ViewIds.smsEditChoose).setOnClickListener(new SmsEditShowDialogListener(this));
		findViewById(ViewIds.smsEditSave).setOnClickListener(new SmsEditSaveListener(this));
		findViewById(ViewIds.smsEditClose).setOnClickListener(new SmsEditFinishListener(this));
	}

	/** The number typed in by hand: the entry dialog. */
	void addManually() {
		// Activity keeps a managed dialog per id, so dialog 2 is built by onCreateDialog only on
		// its first showing.
		showDialog(2);
	}

	/** Stores the number; a number that is already private is told and not stored twice. */
	void save() {
		// An empty number shows dialog 3 and writes nothing.
		if (number.length() == 0) {
			showDialog(3);
			return;
		}
		dbAdapter.open();
		// An update counts as saved when the adapter returns true. An add counts as saved when it
		// returns a non-negative value, so a negative result counts as not stored.
		boolean saved = rowId > 0 ? dbAdapter.updatePrivateNumber(rowId, number, callerId)
				: dbAdapter.addPrivateNumber(number, callerId) >= 0;
		dbAdapter.close();
		// A failed write shows dialog 4 and leaves the screen open, so the user can change the
		// number.
		if (!saved) {
			showDialog(4);
			return;
		}
		setResult(RESULT_OK);
		finish();
	}

	/** A number picked from the contacts (request 1), the messages (2) or the call log (3). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without a data URI, leaves the current number and name
		// unchanged.
		if (resultCode != RESULT_OK || data == null || data.getData() == null)
			return;
		// Request 1 reads a contact's number and display name, and request 3 reads a call's number
		// and cached name. Any other request reads only the "address" column, so it brings no
		// name; for example, request 2 gives one column and callerId becomes "".
		String[] columns = requestCode == 1
				? new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME }
				: requestCode == 3 ? new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME }
						: new String[] { "address" };
		Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
		// Only the first row is read; an empty result leaves the fields as they were.
		if (cursor != null && cursor.moveToFirst()) {
			number = cursor.getString(0);
			callerId = columns.length > 1 && cursor.getString(1) != null ? cursor.getString(1) : "";
			numberView.setText(number);
			callerIdView.setText(callerId);
		}
		// The cursor is closed whether or not a row was read.
		if (cursor != null)
			cursor.close();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon);
		switch (id) {
		case 1: // where the number comes from
			return builder.setTitle(StringIds.smsEditChooseTitle)
					.setItems(ArrayIds.smsEditSources, new SmsEditOptionsListener(this))
					.setNegativeButton(android.R.string.cancel, new SmsEditSourceCancelListener(this)).create();
		case 2: // the number and name typed in
			// Inflated each time the dialog is created. The fields show the number and name as
			// they stand at that moment; later showings reuse the cached dialog and are not
			// refilled.
			View view = View.inflate(this, LayoutIds.smsEditDialog, null);
			((EditText) view.findViewById(ViewIds.numberInput)).setText(number);
			((EditText) view.findViewById(ViewIds.callerIdInput)).setText(callerId);
			return builder.setTitle(StringIds.smsEditEnterTitle).setView(view)
					.setPositiveButton(android.R.string.ok, new SmsEditSaveFieldsListener(this, view))
					.setNegativeButton(android.R.string.cancel, new SmsEditEntryCancelListener(this)).create();
		case 3: // no number yet
			return builder.setTitle(StringIds.smsEditTitle).setMessage(StringIds.smsEditNoNumber)
					.setPositiveButton(android.R.string.ok, new SmsEditNoNumberOkListener(this)).create();
		case 4: // the number is private already
			return builder.setTitle(StringIds.smsEditTitle).setMessage(StringIds.smsEditAlreadyPrivate)
					.setPositiveButton(android.R.string.ok, new SmsEditFinishOkListener(this)).create();
		default:
			// Unknown ids give no dialog, so nothing is shown for them.
			return null;
		}
	}
}
