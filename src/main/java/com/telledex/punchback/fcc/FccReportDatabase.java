package com.telledex.punchback.fcc;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The FCC spam report, the database file "robo.db": the synced complaints, each caller's number kept
 * by its last ten digits. FCCSyncIntentService fills it; call screening looks numbers up in it.
 */
public class FccReportDatabase extends SQLiteOpenHelper {
	public FccReportDatabase(Context context) {
		super(context, "robo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE reports (id TEXT PRIMARY KEY, number TEXT NOT NULL)");
		db.execSQL("CREATE INDEX reports_number ON reports (number)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		getWritableDatabase();
	}

	/** Stores one page of RoboCallData; a complaint already stored (same id) is kept as it is. */
	public void saveReports(ArrayList reports) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (Object report : reports) {
				String digits = ((RoboCallData) report).getCallerIdNumber().replaceAll("[^0-9]", "");
				ContentValues values = new ContentValues();
				values.put("id", ((RoboCallData) report).getId());
				values.put("number", digits.substring(Math.max(0, digits.length() - 10)));
				db.insertWithOnConflict("reports", null, values, SQLiteDatabase.CONFLICT_IGNORE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Whether a complaint names this number, given as its last ten digits. */
	public boolean isReported(String number) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "reports", "number = ?", new String[] {number}) > 0;
	}
}
