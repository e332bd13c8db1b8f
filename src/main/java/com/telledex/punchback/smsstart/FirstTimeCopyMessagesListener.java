/*
 * Handles Yes in the copy-messages dialog. It reads the old conversation rows, maps each one into
 * an SMS-style record and inserts them all into the provider at the URI below. It then marks the
 * copy done and opens ConversationList.
 */
package com.telledex.punchback.smsstart;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.telledex.punchback.privatesms.mms.ui.ConversationList;
import com.telledex.punchback.sms.OldSmsReader;

final class FirstTimeCopyMessagesListener implements
		android.content.DialogInterface.OnClickListener {
	final firsttime activity;

	FirstTimeCopyMessagesListener(firsttime activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, ConversationList.class);
		
		OldSmsReader reader = new OldSmsReader(activity);
				
		reader.open();
		Cursor cursor = reader.fetchConversationMessages();
		
		// A null or empty cursor skips the insert, but the flag below is still set, so the dialog
		// is not offered again.
		if (cursor != null && cursor.getCount() > 0) {
			int colAddr = cursor.getColumnIndex("msg_addr");
			int colBody = cursor.getColumnIndex("msg_text");
			int colDirection = cursor.getColumnIndex("msg_direction");
			int colTime = cursor.getColumnIndex("msg_time");
			
			// Copy the old messages into the new mailbox in one bulkInsert
			ContentValues[] valueArray = new ContentValues[cursor.getCount()];
		
			cursor.moveToFirst();
			
			for (int index = 0; index < cursor.getCount(); index++) {
				ContentValues cv = new ContentValues();
				
				cv.put("address", cursor.getString(colAddr));
				cv.put("body", cursor.getString(colBody));
				cv.put("date", cursor.getLong(colTime));
				
				// Direction 1 becomes an inbox message; any other value, such as 0, is stored as
				// sent.
				if (cursor.getInt(colDirection) == 1)
					cv.put("type", Telephony.Sms.MESSAGE_TYPE_INBOX);
				else
					cv.put("type", Telephony.Sms.MESSAGE_TYPE_SENT);
				
				valueArray[index] = cv;
				
				// Advancing once per index keeps array slot and cursor row aligned, and sizing the
				// array from getCount fills every slot.
				cursor.moveToNext();
			}
			
			activity.getContentResolver().bulkInsert(Uri.parse("content://sandg.sms"), valueArray);
		}
		
		if (cursor != null)
			cursor.close();
		
		// FirstTimeTraditionalListener reads old_msg_moved and skips the copy dialog once it is
		// true.
		activity.prefsEditor.putBoolean("old_msg_moved", true);
		activity.prefsEditor.commit();
				
		reader.close();
		
		activity.startActivity(intent);

	}
}
