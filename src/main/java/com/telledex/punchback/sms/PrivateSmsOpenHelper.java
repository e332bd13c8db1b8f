/*
 * Defines and migrates the app's SQLite database named PrivateSms at schema version 3. A fresh
 * install runs onCreate, which builds all five tables directly at the version-3 layout: private
 * numbers, inbox, outbox, blocked apps and conversation. An existing database runs onUpgrade,
 * which replays only the steps its old version lacks. It reuses addConversationColumns for the
 * version-1 changes, so fresh and upgraded databases end with the same columns.
 */
package com.telledex.punchback.sms;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class PrivateSmsOpenHelper extends SQLiteOpenHelper {
	PrivateSmsOpenHelper(Context context) {
		// The version passed here drives onUpgrade, so raising it needs a matching branch there
		// and the same change in onCreate.
		super(context, "PrivateSms", null, 3);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// UNIQUE on privatenumber makes a second insert of the same number fail the constraint
		// instead of adding a row. The NOT NULL DEFAULT columns here are the ones onUpgrade adds
		// by ALTER.
		db
			.execSQL("create table privatelist ("
			+ "_id integer primary key autoincrement, "
			+ "privatenumber text not null, "
			+ "privatecallerid text , "
			+ "privatelistmessagenumber integer , "
			+ "privatelisttimeout integer, "
			+ "inboxnewmsg integer not null default 0, "
			+ "contactid integer not null default 0, "
			+ "enabled integer not null default 1, "
			+ "source integer not null default 0, "
			+ "lastactivity integer not null default 0, "
			+ "UNIQUE (privatenumber)" + ");");
		
		db
			.execSQL("create table smsinbox ("
			+ "_id integer primary key autoincrement, "
			+ "inboxcallernumber text not null, "
			+ "inboxcallerid text, "
			+ "datereceived text , "
			+ "inboxmsg text, " + "direction text , "
			+ "inboxtimeout integer" + ");");
		
		db
			.execSQL("create table smsoutbox ("
			+ "_id integer primary key autoincrement, "
			+ "outboxreceivernumber text not null, "
			+ "outboxreceiverid text, "
			+ "datesend text , " + "outboxmsg text " + ");");
		
		db
			.execSQL("create table blockedapp ("
			+ "_id integer primary key autoincrement, "
			+ "pkgname text not null, " + "applabel text, "
			+ "UNIQUE (pkgname)" + ");");
		
		// Must stay identical to the statement in addConversationColumns, since that is how
		// version-1 databases receive this table.
		db
			.execSQL("CREATE TABLE conversation ( "
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "msg_addr TEXT NOT NULL DEFAULT '', "
					+ "msg_callerid TEXT NOT NULL DEFAULT '', "
					+ "msg_time INTEGER NOT NULL DEFAULT 0, "
					+ "msg_text TEXT NOT NULL DEFAULT '', "
					+ "msg_direction INTEGER NOT NULL DEFAULT 0, "
					+ "msg_timeout INTEGER NOT NULL DEFAULT 0 ,"
					+ "msg_type INTEGER NOT NULL DEFAULT 0 ,"
					+ "msg_attachment INTEGER NOT NULL DEFAULT 0 , "
					+ "msg_status INTEGER NOT NULL DEFAULT 0  " 
					+ "); ");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				
		// Each branch matches an exact old/new pair. For 1 to 3 both steps run in version order,
		// so the version-2 columns are added before lastactivity.
		if ((oldVersion == 1) && (newVersion == 2)) {
				addConversationColumns(db);
			} else if ((oldVersion == 2) && (newVersion == 3)) {
				db.execSQL("ALTER TABLE privatelist ADD lastactivity INTEGER NOT NULL DEFAULT 0");
			} else if ((oldVersion == 1) && (newVersion == 3)) {
				addConversationColumns(db);
				db.execSQL("ALTER TABLE privatelist ADD lastactivity INTEGER NOT NULL DEFAULT 0");
			}
	}
	
	// Creates the conversation table and adds the newer columns to privatelist
	private static void addConversationColumns(SQLiteDatabase db) {
		db
			.execSQL("CREATE TABLE conversation ( "
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "msg_addr TEXT NOT NULL DEFAULT '', "
					+ "msg_callerid TEXT NOT NULL DEFAULT '', "
					+ "msg_time INTEGER NOT NULL DEFAULT 0, "
					+ "msg_text TEXT NOT NULL DEFAULT '', "
					+ "msg_direction INTEGER NOT NULL DEFAULT 0, "
					+ "msg_timeout INTEGER NOT NULL DEFAULT 0 ,"
					+ "msg_type INTEGER NOT NULL DEFAULT 0 ,"
					+ "msg_attachment INTEGER NOT NULL DEFAULT 0 , "
					+ "msg_status INTEGER NOT NULL DEFAULT 0  " 
					+ "); ");
		
		// SQLite accepts an added NOT NULL column only with a non-null default, which is written
		// into existing rows; for example, enabled becomes 1 on each old entry.
		db.execSQL("ALTER TABLE privatelist ADD inboxnewmsg INTEGER NOT NULL DEFAULT 0");
		
		db.execSQL("ALTER TABLE privatelist ADD contactid INTEGER NOT NULL DEFAULT 0");
		
		db.execSQL("ALTER TABLE privatelist ADD enabled INTEGER NOT NULL DEFAULT 1");
		
		db.execSQL("ALTER TABLE privatelist ADD source INTEGER NOT NULL DEFAULT 0");
		
	}
}
