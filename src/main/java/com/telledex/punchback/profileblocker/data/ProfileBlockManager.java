/*
 * Stores profiles in SQLite and turns rows back into ProfileBlockRule objects. Each profile is one
 * row in profiles, and its numbers are rows in numbers that point back through profileid, so
 * saving, loading and deleting each touch both tables. Loading goes through query, which also
 * links each rule to this store so that the rule's setExpired can write the flag back. saveProfile
 * writes a whole profile at once and replaces its number rows, while setExpired changes only that
 * one column.
 */
package com.telledex.punchback.profileblocker.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

/**
 * The profiles, in the database file "profileblocker.db": table profiles, and table numbers with
 * the numbers of each profile.
 */
public class ProfileBlockManager extends SQLiteOpenHelper {

	public ProfileBlockManager(Context context) {
		// SQLiteOpenHelper calls onCreate only when the file is first made, and calls onUpgrade
		// when this version number is higher than the stored one.
		super(context, "profileblocker.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Booleans are kept as INTEGER 0 or 1: saveProfile writes them that way, and query reads
		// any non-zero value as true.
		db.execSQL("CREATE TABLE profiles (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, screenmode INTEGER,"
				+ " schedulemode INTEGER, blockonce INTEGER, limiteduse INTEGER, expired INTEGER,"
				+ " erasecalllog INTEGER, autoresponse INTEGER, responsetext TEXT)");
		// The table declares no foreign key, so saveProfile and deleteProfile remove a profile's
		// number rows themselves, by profileid.
		db.execSQL("CREATE TABLE numbers (_id INTEGER PRIMARY KEY AUTOINCREMENT, profileid INTEGER,"
				+ " number TEXT, callerid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The profile with this id, or null. */
	public ProfileBlockRule getProfile(long id) {
		ArrayList<ProfileBlockRule> rules = query("_id = ?", new String[] {String.valueOf(id)});
		return rules.isEmpty() ? null : rules.get(0);
	}

	/** All profiles, in the order they were made. */
	public ArrayList<ProfileBlockRule> getProfiles() {
		return query(null, null);
	}

	/**
	 * The first of the rules that holds the number, in any formatting of it ("+1 555-123-4567" and
	 * "5551234567"), or null. The caller id is not needed to find it.
	 */
	public ProfileBlockRule findMatchingProfile(String number, ArrayList<ProfileBlockRule> rules, String callerId) {
		if (number == null)
			return null;
		// Rules are tried in list order and numbers in stored order, so the earliest profile wins
		// when a number is listed twice; the exact match is tried before PhoneNumberUtils.compare.
		for (ProfileBlockRule rule : rules)
			for (String listed : rule.getNumbers())
				if (number.equals(listed) || PhoneNumberUtils.compare(number, listed))
					return rule;
		return null;
	}

	/** Adds the profile (id 0) or updates it, with its numbers; returns its id. */
	public long saveProfile(ProfileBlockRule rule) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("name", rule.getName());
		values.put("screenmode", rule.getScreenMode());
		values.put("schedulemode", rule.getScheduleMode());
		values.put("blockonce", rule.isBlockOnce() ? 1 : 0);
		values.put("limiteduse", rule.isLimitedUse() ? 1 : 0);
		values.put("expired", rule.isExpired() ? 1 : 0);
		values.put("erasecalllog", rule.isEraseCallLog() ? 1 : 0);
		values.put("autoresponse", rule.isAutoResponse() ? 1 : 0);
		values.put("responsetext", rule.getAutoResponseText());
		// Id 0 means the rule was never stored; insert then gives the new row id, and the number
		// rows below are linked to that id.
		long id = rule.getId();
		if (id == 0)
			id = db.insert("profiles", null, values);
		else
			db.update("profiles", values, "_id = ?", new String[] {String.valueOf(id)});
		// The old number rows are dropped and the rule's list is written again, so after a save
		// the table holds the rule's numbers in list order. Earlier caller ids are lost, because
		// addNumber gets null.
		db.delete("numbers", "profileid = ?", new String[] {String.valueOf(id)});
		for (String number : rule.getNumbers())
			addNumber(id, number, null);
		return id;
	}

	/** Puts the number (with the caller's name, where known) into the profile. */
	public void addNumber(long profileId, String number, String callerId) {
		ContentValues values = new ContentValues();
		values.put("profileid", profileId);
		values.put("number", number);
		values.put("callerid", callerId);
		getWritableDatabase().insert("numbers", null, values);
	}

	/** Deletes the profile and its numbers. */
	public void deleteProfile(long id) {
		String[] args = {String.valueOf(id)};
		getWritableDatabase().delete("numbers", "profileid = ?", args);
		getWritableDatabase().delete("profiles", "_id = ?", args);
	}

	/**
	 * Package-private: reached through ProfileBlockRule.setExpired on rules that query has linked
	 * to this store; it writes only the expired column.
	 */
	void setExpired(long id, boolean expired) {
		ContentValues values = new ContentValues();
		values.put("expired", expired ? 1 : 0);
		getWritableDatabase().update("profiles", values, "_id = ?", new String[] {String.valueOf(id)});
	}

	private ArrayList<ProfileBlockRule> query(String selection, String[] args) {
		SQLiteDatabase db = getWritableDatabase();
		ArrayList<ProfileBlockRule> rules = new ArrayList<ProfileBlockRule>();
		// Sorting by _id is what gives getProfiles its creation order, since AUTOINCREMENT never
		// hands out a lower id again.
		Cursor rows = db.query("profiles", null, selection, args, null, null, "_id");
		try {
			while (rows.moveToNext()) {
				long id = rows.getLong(rows.getColumnIndex("_id"));
				ArrayList<String> numbers = new ArrayList<String>();
				// One extra query per profile row loads its numbers, sorted by _id to keep the
				// order in which saveProfile wrote them.
				Cursor listed = db.query("numbers", new String[] {"number"}, "profileid = ?",
						new String[] {String.valueOf(id)}, null, null, "_id");
				while (listed.moveToNext())
					numbers.add(listed.getString(0));
				listed.close();
				ProfileBlockRule rule = new ProfileBlockRule(id, rows.getString(rows.getColumnIndex("name")),
						rows.getInt(rows.getColumnIndex("screenmode")), rows.getInt(rows.getColumnIndex("schedulemode")),
						rows.getInt(rows.getColumnIndex("blockonce")) != 0, rows.getInt(rows.getColumnIndex("limiteduse")) != 0,
						rows.getInt(rows.getColumnIndex("expired")) != 0, rows.getInt(rows.getColumnIndex("erasecalllog")) != 0,
						rows.getInt(rows.getColumnIndex("autoresponse")) != 0, rows.getString(rows.getColumnIndex("responsetext")),
						numbers);
				// This link is what lets a loaded rule's setExpired reach the database; rules
				// built elsewhere have none.
				rule.manager = this;
				rules.add(rule);
			}
		} finally {
			rows.close();
		}
		return rules;
	}
}
