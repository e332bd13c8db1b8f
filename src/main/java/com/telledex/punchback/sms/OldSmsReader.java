package com.telledex.punchback.sms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.PhoneNumberUtils;

/**
 * The private mailbox's store in the "PrivateSms" database: the private numbers (privatelist) and
 * their messages (conversation). Callers open() it before use and close() it after.
 */
public class OldSmsReader {
	private final PrivateSmsOpenHelper helper;
	private SQLiteDatabase db;

	public OldSmsReader(Context context) {
		helper = new PrivateSmsOpenHelper(context);
	}

	public OldSmsReader open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/** True when the mailbox holds no message. */
	public boolean isEmpty() {
		Cursor cursor = db.rawQuery("SELECT count(*) FROM conversation", null);
		cursor.moveToFirst();
		boolean empty = cursor.getLong(0) == 0;
		cursor.close();
		return empty;
	}

	/** Every message, oldest first. */
	public Cursor fetchConversationMessages() {
		return db.query("conversation", null, null, null, null, null, "msg_time");
	}

	/** One row a sender: the sender's latest message, latest sender first. */
	public Cursor fetchConversations() {
		return db.rawQuery("SELECT _id, msg_addr, msg_callerid, msg_text, max(msg_time) AS msg_time"
				+ " FROM conversation GROUP BY msg_addr ORDER BY msg_time DESC", null);
	}

	/** The messages of one sender, oldest first. */
	public Cursor fetchMessages(String number) {
		return db.query("conversation", null, "msg_addr=?", new String[] { number }, null, null, "msg_time");
	}

	/** One message, on its row. */
	public Cursor fetchMessage(long rowId) {
		Cursor cursor = db.query("conversation", null, "_id=?", new String[] { String.valueOf(rowId) },
				null, null, null);
		cursor.moveToFirst();
		return cursor;
	}

	/**
	 * The private number's row, on its first row. A loose match also finds a number written
	 * another way (with a country code, say) when no stored number is the same text.
	 */
	public Cursor findPrivateNumber(String number, boolean loose) {
		Cursor cursor = db.query("privatelist", null, "privatenumber=?", new String[] { number }, null, null, null);
		if (loose && cursor.getCount() == 0) {
			cursor.close();
			Cursor all = db.query("privatelist", new String[] { "_id", "privatenumber" }, null, null, null, null, null);
			long rowId = -1;
			while (rowId < 0 && all.moveToNext())
				if (PhoneNumberUtils.compare(number, all.getString(1)))
					rowId = all.getLong(0);
			all.close();
			cursor = db.query("privatelist", null, "_id=?", new String[] { String.valueOf(rowId) }, null, null, null);
		}
		cursor.moveToFirst();
		return cursor;
	}

	/** The private numbers, in the order they were added. */
	public Cursor fetchPrivateNumbers() {
		return db.query("privatelist", null, null, null, null, null, "_id");
	}

	/** Adds a private number; -1 when it is already there. */
	public long addPrivateNumber(String number, String callerId) {
		ContentValues values = new ContentValues();
		values.put("privatenumber", number);
		values.put("privatecallerid", callerId);
		return db.insert("privatelist", null, values);
	}

	/** Changes a private number; false when another row already holds the new number. */
	public boolean updatePrivateNumber(long rowId, String number, String callerId) {
		ContentValues values = new ContentValues();
		values.put("privatenumber", number);
		values.put("privatecallerid", callerId);
		return db.updateWithOnConflict("privatelist", values, "_id=?", new String[] { String.valueOf(rowId) },
				SQLiteDatabase.CONFLICT_IGNORE) > 0;
	}

	/**
	 * Keeps a message (or a call) of a private number in its conversation. An incoming one
	 * (direction 1) raises the number's count of new messages from newCount.
	 */
	public long createMessageThread(String number, String text, long time, String callerId, int direction,
			int type, int newCount) {
		ContentValues values = new ContentValues();
		values.put("msg_addr", number);
		values.put("msg_text", text);
		values.put("msg_time", time);
		values.put("msg_callerid", callerId);
		values.put("msg_direction", direction);
		values.put("msg_type", type);
		long rowId = db.insert("conversation", null, values);
		ContentValues list = new ContentValues();
		list.put("lastactivity", time);
		if (direction == 1)
			list.put("inboxnewmsg", newCount + 1);
		db.update("privatelist", list, "privatenumber=?", new String[] { number });
		return rowId;
	}

	/** The sender's messages are read: no new one is left. */
	public void clearNewMessages(String number) {
		ContentValues values = new ContentValues();
		values.put("inboxnewmsg", 0);
		db.update("privatelist", values, "privatenumber=?", new String[] { number });
	}

	public void deleteMessage(long rowId) {
		db.delete("conversation", "_id=?", new String[] { String.valueOf(rowId) });
	}

	/** Deletes one sender's messages. */
	public void deleteMessages(String number) {
		db.delete("conversation", "msg_addr=?", new String[] { number });
	}

	public void deleteAllMessages() {
		db.delete("conversation", null, null);
	}
}
