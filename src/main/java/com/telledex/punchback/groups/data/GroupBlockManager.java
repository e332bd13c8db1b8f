/*
 * Stores group rules in one SQLite table and rebuilds GroupBlockRule objects from it through a
 * single query helper that sorts by _id. Matching goes through the contacts provider: all phone
 * rows are scanned for numbers equal to the caller's, the group memberships of those contacts are
 * gathered, and the first rule in the caller's list whose group is among them wins.
 */
package com.telledex.punchback.groups.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The contact-group rules, in the database file "groups.db". A number matches a rule when it is a
 * phone number of a contact that belongs to the rule's contact group.
 */
public class GroupBlockManager extends SQLiteOpenHelper {
	/**
	 * Kept for the contacts-provider queries in findMatchingGroup; the rule table itself is
	 * reached through the helper.
	 */
	private final Context context;

	public GroupBlockManager(Context context) {
		super(context, "groups.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT ids start at 1 and are not reused, so 0 never names a stored row, which
		// lets saveGroup treat id 0 as a new rule; the flags are stored as 0 or 1.
		db.execSQL("CREATE TABLE grouprules (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, groupid INTEGER,"
				+ " screenmode INTEGER, schedulemode INTEGER, erasecalllog INTEGER, autoresponse INTEGER,"
				+ " responsetext TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The rule with this id, or null. */
	public GroupBlockRule getGroup(long id) {
		ArrayList<GroupBlockRule> rules = query("_id = ?", new String[] {String.valueOf(id)});
		return rules.isEmpty() ? null : rules.get(0);
	}

	/** All rules, in the order they were made. */
	public ArrayList<GroupBlockRule> getGroups() {
		return query(null, null);
	}

	/** The first of the rules whose contact group holds a contact with this number, or null. */
	public GroupBlockRule findMatchingGroup(String number, ArrayList<GroupBlockRule> rules) {
		if (number == null)
			return null;
		ContentResolver resolver = context.getContentResolver();
		HashSet<String> contacts = new HashSet<String>();
		// Every phone row of every contact is read and compared loosely, so formatting differences
		// such as (555) 123-4567 versus 555-123-4567 still match.
		Cursor phones = resolver.query(Phone.CONTENT_URI, new String[] {Phone.CONTACT_ID, Phone.NUMBER}, null, null, null);
		if (phones == null)
			return null;
		while (phones.moveToNext())
			if (PhoneNumberUtils.compare(number, phones.getString(1)))
				contacts.add(phones.getString(0));
		phones.close();
		HashSet<Long> groups = new HashSet<Long>();
		for (String contact : contacts) {
			// One membership query per matched contact; each row gives the row id of a group the
			// contact belongs to.
			Cursor memberships = resolver.query(Data.CONTENT_URI, new String[] {GroupMembership.GROUP_ROW_ID},
					Data.MIMETYPE + " = ? AND " + Data.CONTACT_ID + " = ?",
					new String[] {GroupMembership.CONTENT_ITEM_TYPE, contact}, null);
			while (memberships != null && memberships.moveToNext())
				groups.add(memberships.getLong(0));
			if (memberships != null)
				memberships.close();
		}
		// The order of rules decides ties: with rules for groups 3 then 5 and a contact in both,
		// the group 3 rule is returned.
		for (GroupBlockRule rule : rules)
			if (groups.contains(rule.getContactGroupId()))
				return rule;
		return null;
	}

	/** Adds the rule (id 0) or updates it; returns its id. */
	public long saveGroup(GroupBlockRule rule) {
		ContentValues values = new ContentValues();
		values.put("name", rule.getName());
		values.put("groupid", rule.getContactGroupId());
		values.put("screenmode", rule.getScreenMode());
		values.put("schedulemode", rule.getScheduleMode());
		values.put("erasecalllog", rule.isEraseCallLog() ? 1 : 0);
		values.put("autoresponse", rule.isAutoResponse() ? 1 : 0);
		values.put("responsetext", rule.getAutoResponseText());
		// insert returns the new row id, or -1 when the insert fails.
		if (rule.getId() == 0)
			return getWritableDatabase().insert("grouprules", null, values);
		// An id with no stored row updates nothing, yet that id is still returned.
		getWritableDatabase().update("grouprules", values, "_id = ?", new String[] {String.valueOf(rule.getId())});
		return rule.getId();
	}

	public void deleteGroup(long id) {
		getWritableDatabase().delete("grouprules", "_id = ?", new String[] {String.valueOf(id)});
	}

	private ArrayList<GroupBlockRule> query(String selection, String[] args) {
		ArrayList<GroupBlockRule> rules = new ArrayList<GroupBlockRule>();
		// Columns are read by name, so the table's column order does not matter; a null stored
		// flag reads as 0 and so becomes false.
		Cursor rows = getWritableDatabase().query("grouprules", null, selection, args, null, null, "_id");
		try {
			while (rows.moveToNext())
				rules.add(new GroupBlockRule(rows.getLong(rows.getColumnIndex("_id")),
						rows.getString(rows.getColumnIndex("name")), rows.getLong(rows.getColumnIndex("groupid")),
						rows.getInt(rows.getColumnIndex("screenmode")), rows.getInt(rows.getColumnIndex("schedulemode")),
						rows.getInt(rows.getColumnIndex("erasecalllog")) != 0, rows.getInt(rows.getColumnIndex("autoresponse")) != 0,
						rows.getString(rows.getColumnIndex("responsetext"))));
		} finally {
			rows.close();
		}
		return rules;
	}
}
