package com.telledex.punchback.profileblocker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's contacts and calendar providers, which Robolectric lacks: a table in memory for each
 * path; data/phones are the phone rows of data, and instances all events, whatever the time range.
 */
public class FakeProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Adds a row through the content resolver: a column, its value, the next column... */
    static void insert(Context context, Uri uri, Object... row) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < row.length; i += 2)
            values.put((String) row[i], row[i + 1] == null ? null : row[i + 1].toString());
        context.getContentResolver().insert(uri, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT)");
        db.execSQL("CREATE TABLE data (contact_id INTEGER, mimetype TEXT, data1 TEXT)");
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, visible INTEGER)");
        db.execSQL("CREATE TABLE instances (calendar_id INTEGER, visible INTEGER, description TEXT, begin INTEGER, end INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.getPath().equals("/data/phones"))
            selection = "mimetype = 'vnd.android.cursor.item/phone_v2'" + (selection == null ? "" : " AND " + selection);
        return db.query(uri.getPathSegments().get(0), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.insert(uri.getPathSegments().get(0), null, values);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
