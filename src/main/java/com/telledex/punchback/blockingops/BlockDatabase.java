package com.telledex.punchback.blockingops;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import com.telledex.punchback.R;

/**
 * The app's store, the database file "CallBlocker": black list, white list, timers, drop (block)
 * log and weapons. Each query hands back a copy of its rows, so its cursor stays readable after
 * close(). A lookup's cursor already sits on the row it found, and is null on a miss. Any method
 * opens the database when it is not open yet.
 */
public class BlockDatabase extends SQLiteOpenHelper {
	/** Weapons with an _id up to this are the shipped defaults, which cannot be deleted. */
	static final int DEFAULT_WEAPONS = 4;

	/** Whether the number of the last white-list lookup has black-list rules of its own. */
	private boolean phoneRules;

	public BlockDatabase(Context context) {
		super(context, "CallBlocker", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE blacklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT NOT NULL,"
				+ " callerid TEXT, weaponname TEXT, screenmode INTEGER, smsblockingmode INTEGER, contactid INTEGER,"
				+ " filtertype INTEGER, usetimer INTEGER, blockcallerid INTEGER, msgfiltername TEXT, filtertext TEXT,"
				+ " replyenabled INTEGER)");
		db.execSQL("CREATE TABLE whitelist (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT NOT NULL,"
				+ " callerid TEXT, contactid INTEGER, blockcallerid INTEGER, unmute INTEGER, unmutenotification INTEGER,"
				+ " filtermsg INTEGER, volumelevel INTEGER, custommsg TEXT)");
		db.execSQL("CREATE TABLE timers (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, starthour INTEGER,"
				+ " endhour INTEGER, startminute INTEGER, endminute INTEGER, days TEXT, msgfiltername TEXT)");
		db.execSQL("CREATE TABLE droplog (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, time INTEGER,"
				+ " date TEXT, number TEXT, callerid TEXT, dropmode TEXT)");
		db.execSQL("CREATE TABLE weapons (_id INTEGER PRIMARY KEY AUTOINCREMENT, weaponname TEXT, displayname TEXT,"
				+ " uri TEXT, resource INTEGER)");
		String[] names = {"Air Horn", "Siren", "Whistle", "Fax Tone"};
		int[] sounds = {R.raw.weapon_air_horn, R.raw.weapon_siren, R.raw.weapon_whistle, R.raw.weapon_fax_tone};
		for (int i = 0; i < DEFAULT_WEAPONS; i++) {
			ContentValues values = new ContentValues();
			values.put("weaponname", names[i]);
			values.put("displayname", "Built-in sound");
			values.put("resource", sounds[i]);
			db.insert("weapons", null, values);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		getWritableDatabase();
	}

	/** Adds a black-list entry; screenMode is the call action, smsBlockingMode the message action. -1 on failure. */
	public long addBlackListNumber(String number, String callerId, String weaponName, int screenMode,
			int smsBlockingMode, long contactId, int filterType, int useTimer, int blockCallerId,
			String msgFilterName, String filterText, int replyEnabled) {
		return getWritableDatabase().insert("blacklist", null, blackListValues(number, callerId, weaponName, screenMode,
				smsBlockingMode, contactId, filterType, useTimer, blockCallerId, msgFilterName, filterText, replyEnabled));
	}

	/** Replaces the values of the black-list entry with this _id. */
	public void updateBlackListNumber(long rowId, String number, String callerId, String weaponName, int screenMode,
			int smsBlockingMode, long contactId, int filterType, int useTimer, int blockCallerId,
			String msgFilterName, String filterText, int replyEnabled) {
		getWritableDatabase().update("blacklist", blackListValues(number, callerId, weaponName, screenMode, smsBlockingMode,
				contactId, filterType, useTimer, blockCallerId, msgFilterName, filterText, replyEnabled), "_id = ?",
				new String[] {String.valueOf(rowId)});
	}

	/** The _id of this number's message filter of this name; 0 if there is none. */
	public long findMessageFilter(String number, String msgFilterName) {
		return DatabaseUtils.longForQuery(getWritableDatabase(), "SELECT ifnull(max(_id), 0) FROM blacklist"
				+ " WHERE number = ? AND msgfiltername = ?", new String[] {number, msgFilterName});
	}

	/**
	 * The black-list entry for calls (isCall) or messages whose number matches, or null. A dialable
	 * number also matches other formattings of it ("+1 555-123-4567" and "5551234567"). The caller id
	 * and text are not needed to find it.
	 */
	public Cursor findBlacklistEntry(String number, String callerId, boolean isCall, boolean isDialable, String text) {
		return findRow("blacklist", number, isDialable, isCall ? "screenmode > 0" : "smsblockingmode > 0");
	}

	/** Whether the number is on the black list, matched as findBlacklistEntry does. */
	public boolean containsNumber(String number, boolean isDialable) {
		Cursor row = findRow("blacklist", number, isDialable, null);
		if (row == null)
			return false;
		row.close();
		return true;
	}

	public int getBlackListCount() {
		return (int) DatabaseUtils.queryNumEntries(getWritableDatabase(), "blacklist");
	}

	public void clearBlackList() {
		getWritableDatabase().delete("blacklist", null, null);
	}

	/** All black-list entries, the rules the blocker applies. */
	public Cursor fetchAllBlockRules() {
		return copy(getWritableDatabase().query("blacklist", null, null, null, null, null, "_id"));
	}

	/**
	 * The white-list entry whose number matches, as findBlacklistEntry matches, or null. It also
	 * notes for hasPhoneRules whether the number is on the black list.
	 */
	public Cursor findWhitelistEntry(String number, String callerId, boolean isDialable, String text) {
		phoneRules = containsNumber(number, isDialable);
		return findRow("whitelist", number, isDialable, null);
	}

	/** Whether the number of the last findWhitelistEntry has black-list rules, which then apply. */
	public boolean hasPhoneRules() {
		return phoneRules;
	}

	public boolean isWhitelistEnabled() {
		return DatabaseUtils.queryNumEntries(getWritableDatabase(), "whitelist") > 0;
	}

	public Cursor fetchWhiteList() {
		return copy(getWritableDatabase().query("whitelist", null, null, null, null, null, "_id"));
	}

	public void addWhiteListNumber(String number, String name, long contactId, int blockCallerId, int unmute,
			int unmuteNotification, int filterMsg, int volumeLevel, String customMsg) {
		getWritableDatabase().insert("whitelist", null, whiteListValues(number, name, contactId, blockCallerId,
				unmute, unmuteNotification, filterMsg, volumeLevel, customMsg));
	}

	public void updateWhiteListNumber(long rowId, String number, String name, long contactId, int blockCallerId,
			int unmute, int unmuteNotification, int filterMsg, int volumeLevel, String customMsg) {
		getWritableDatabase().update("whitelist", whiteListValues(number, name, contactId, blockCallerId, unmute,
				unmuteNotification, filterMsg, volumeLevel, customMsg), "_id = ?", new String[] {String.valueOf(rowId)});
	}

	/** Deletes the white-list entry of this number. */
	public void deleteNumber(String number) {
		getWritableDatabase().delete("whitelist", "number = ?", new String[] {number});
	}

	public void addTimer(String phone, int startHour, int endHour, int startMinute, int endMinute, String days,
			String filterName) {
		ContentValues values = new ContentValues();
		values.put("phone", phone);
		values.put("starthour", startHour);
		values.put("endhour", endHour);
		values.put("startminute", startMinute);
		values.put("endminute", endMinute);
		values.put("days", days);
		values.put("msgfiltername", filterName);
		getWritableDatabase().insert("timers", null, values);
	}

	/** The timers of this number's message filter. */
	public Cursor fetchTimers(String phone, String filterName) {
		return copy(getWritableDatabase().query("timers", null, "phone = ? AND msgfiltername = ?",
				new String[] {phone, filterName}, null, null, "_id"));
	}

	public void deleteTimer(String phone, int startHour, int endHour, int startMinute, int endMinute, String days) {
		getWritableDatabase().delete("timers", "phone = ? AND starthour = ? AND endhour = ? AND startminute = ?"
				+ " AND endminute = ? AND days = ?", new String[] {phone, String.valueOf(startHour),
				String.valueOf(endHour), String.valueOf(startMinute), String.valueOf(endMinute), days});
	}

	/** Logs a block: type 1 a call, 0 a message; time orders the log, date is its text. */
	public void addBlockLog(int type, long time, String date, String number, String callerId, String mode,
			Context context) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("time", time);
		values.put("date", date);
		values.put("number", number);
		values.put("callerid", callerId);
		values.put("dropmode", mode);
		getWritableDatabase().insert("droplog", null, values);
	}

	/** The whole block log, newest first. */
	public Cursor fetchDropLog() {
		return copy(getWritableDatabase().query("droplog", null, null, null, null, null, "time DESC, _id DESC"));
	}

	/** Deletes one block-log entry. */
	public void deleteEntry(long id) {
		getWritableDatabase().delete("droplog", "_id = ?", new String[] {String.valueOf(id)});
	}

	public void clearDropLog() {
		getWritableDatabase().delete("droplog", null, null);
	}

	public Cursor fetchAllWeapons() {
		return copy(getWritableDatabase().query("weapons", null, null, null, null, null, "_id"));
	}

	/** The weapon of this name, or null. */
	public Cursor findWeapon(String name) {
		Cursor rows = copy(getWritableDatabase().query("weapons", null, "weaponname = ?", new String[] {name},
				null, null, "_id"));
		return rows.moveToFirst() ? rows : null;
	}

	/** Adds a weapon that plays the sound file at trackpath. */
	public void insertWeapon(String name, String trackpath, String displayname) {
		ContentValues values = new ContentValues();
		values.put("weaponname", name);
		values.put("displayname", displayname);
		values.put("uri", trackpath);
		values.put("resource", 0);
		getWritableDatabase().insert("weapons", null, values);
	}

	/** Deletes a weapon; the default ones stay. */
	public void deleteWeapon(long id) {
		getWritableDatabase().delete("weapons", "_id = ? AND _id > ?",
				new String[] {String.valueOf(id), String.valueOf(DEFAULT_WEAPONS)});
	}

	private static ContentValues blackListValues(String number, String callerId, String weaponName, int screenMode,
			int smsBlockingMode, long contactId, int filterType, int useTimer, int blockCallerId, String msgFilterName,
			String filterText, int replyEnabled) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("callerid", callerId);
		values.put("weaponname", weaponName);
		values.put("screenmode", screenMode);
		values.put("smsblockingmode", smsBlockingMode);
		values.put("contactid", contactId);
		values.put("filtertype", filterType);
		values.put("usetimer", useTimer);
		values.put("blockcallerid", blockCallerId);
		values.put("msgfiltername", msgFilterName);
		values.put("filtertext", filterText);
		values.put("replyenabled", replyEnabled);
		return values;
	}

	private static ContentValues whiteListValues(String number, String name, long contactId, int blockCallerId,
			int unmute, int unmuteNotification, int filterMsg, int volumeLevel, String customMsg) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("callerid", name);
		values.put("contactid", contactId);
		values.put("blockcallerid", blockCallerId);
		values.put("unmute", unmute);
		values.put("unmutenotification", unmuteNotification);
		values.put("filtermsg", filterMsg);
		values.put("volumelevel", volumeLevel);
		values.put("custommsg", customMsg);
		return values;
	}

	/** The first row of the table (within selection) whose number matches, on that row; null on a miss. */
	private Cursor findRow(String table, String number, boolean isDialable, String selection) {
		Cursor rows = getWritableDatabase().query(table, null, selection, null, null, null, "_id");
		try {
			int column = rows.getColumnIndex("number");
			while (number != null && rows.moveToNext()) {
				String listed = rows.getString(column);
				if (number.equals(listed) || (isDialable && PhoneNumberUtils.compare(number, listed))) {
					MatrixCursor row = new MatrixCursor(rows.getColumnNames(), 1);
					addRow(rows, row);
					row.moveToFirst();
					return row;
				}
			}
			return null;
		} finally {
			rows.close();
		}
	}

	/** Copies the rows, so they stay readable after the database closes, and closes the source. */
	private static Cursor copy(Cursor source) {
		MatrixCursor rows = new MatrixCursor(source.getColumnNames(), source.getCount());
		while (source.moveToNext())
			addRow(source, rows);
		source.close();
		return rows;
	}

	private static void addRow(Cursor source, MatrixCursor target) {
		Object[] values = new Object[source.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			switch (source.getType(i)) {
			case Cursor.FIELD_TYPE_INTEGER:
				values[i] = source.getLong(i);
				break;
			case Cursor.FIELD_TYPE_NULL:
				values[i] = null;
				break;
			default:
				values[i] = source.getString(i);
			}
		}
		target.addRow(values);
	}
}
