/*
 * Builds a settings screen that lists each calendar on the device as a checkbox, plus a switch for
 * replying with calendar event text, all stored in the "blocker_preference" file. The column names
 * and provider URI are chosen by SDK level, because the calendar provider changed between
 * releases. Each calendar's checkbox is saved under "_calendar_" plus its id, and
 * getCalendarEnabled reads those same keys back.
 */
package com.telledex.punchback.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;

import com.telledex.punchback.R;
import com.telledex.punchback.crashreport.CrashReportHelper;
import com.telledex.punchback.util.AndroidVersion;
import com.telledex.punchback.util.CalendarUris;

public class ConfigurationProfile extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ensure the right preference file is used
		PreferenceManager pm = getPreferenceManager();
		pm.setSharedPreferencesName("blocker_preference");
		pm.setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);

		// Create the root element
		PreferenceScreen root = getPreferenceManager()
				.createPreferenceScreen(this);

		// Calendar list
		int sdk = AndroidVersion.getSdkVersion();	
		String calIdCol = "_id", calNameCol, calVisible;
		// From Ice Cream Sandwich on, the calendar table names these columns calendar_displayName
		// and visible; earlier releases use displayName and selected.
		if (sdk >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			calNameCol = "calendar_displayName";
			calVisible = "visible";
		}
		else {
			calNameCol = "displayName";
			calVisible = "selected";		
		}
		Cursor cur;
		// Releases before Froyo use the legacy calendar URI constant; later ones use the current
		// one.
		if (sdk < Build.VERSION_CODES.FROYO)
			cur = getContentResolver().query(
					CalendarUris.CALENDARS_LEGACY, new String[]{
							calIdCol, calNameCol, calVisible}, null, null, null);
		else
			cur = getContentResolver().query(
					CalendarUris.CALENDARS, new String[]{
							calIdCol, calNameCol, calVisible}, null, null, null);
		
		// query returns null when the provider cannot be reached, and a count of zero means there
		// are no calendars; in both cases no category is added, and the screen stays empty.
		if (cur != null && cur.getCount() > 0) {
			// Display list only when there is at least one calendar
			PreferenceCategory lists = new PreferenceCategory(this);
			lists.setKey("user_calendars");
			lists.setTitle(R.string.user_calendars_title);
			root.addPreference(lists);
			
			lists.removeAll();

			// Option for calendar
			CheckBoxPreference calendarReplyPreference = new CheckBoxPreference(this);
			calendarReplyPreference.setKey("reply_use_calendar");
			calendarReplyPreference.setDefaultValue(false);
			calendarReplyPreference.setTitle("Reply Use Calendar");
			calendarReplyPreference.setSummary("Send auto reply using the calendar event description");
			lists.addPreference(calendarReplyPreference);

			while (cur != null && cur.moveToNext()) {
				long calId = cur.getLong(cur.getColumnIndex(calIdCol));
				String calName = cur.getString(cur.getColumnIndex(calNameCol));
				// The flag is read as text: "0" means hidden, and any other value, for example
				// "1", counts as visible.
				boolean isVisible = cur.getString(cur.getColumnIndex(calVisible)).equals("0")? false: true;
				CheckBoxPreference calendarPreference = new CheckBoxPreference(this);
				// The key pairs with getCalendarEnabled; for example, calendar id 3 is stored as
				// "_calendar_3".
				calendarPreference.setKey("_calendar_" + calId);
				calendarPreference.setTitle(calName);
				calendarPreference.setSummary(R.string.calendar_summary);
				// A calendar's visibility becomes the checkbox default, which applies only until
				// the user toggles it.
				if (isVisible)
					calendarPreference.setDefaultValue(true);
				else
					calendarPreference.setDefaultValue(false);
				lists.addPreference(calendarPreference);				
			}
		}
		if (cur != null) cur.close();

		setPreferenceScreen(root);

		CrashReportHelper.register(this);
	}

	@Override
	protected void onSaveInstanceState (Bundle outstate) {
		super.onSaveInstanceState(outstate);
	}

	/**
	 * Returns the stored flag only when position is 0, with defaultVal when no flag is stored; any
	 * other position gives false. For example, position 0 and did 7 read "_calendar_7".
	 */
	public static boolean getCalendarEnabled(Context context, int position, long did, boolean defaultVal) {
		SharedPreferences prefs = context.getSharedPreferences(
				"blocker_preference",
				Context.MODE_MULTI_PROCESS);
		return (position == 0)
				? prefs.getBoolean("_calendar_" + did, defaultVal) : false;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// As in the private SMS screen, RESULT_OK is set before super finishes the activity on
		// Back.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back button was pressed
			setResult(Activity.RESULT_OK, new Intent());
		}

		return super.dispatchKeyEvent(event);
	}
}
