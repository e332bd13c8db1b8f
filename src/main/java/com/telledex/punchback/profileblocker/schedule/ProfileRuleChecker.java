package com.telledex.punchback.profileblocker.schedule;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telledex.punchback.groups.data.GroupBlockRule;
import com.telledex.punchback.profileblocker.data.ProfileBlockRule;
import com.telledex.punchback.setup.ConfigurationProfile;
import com.telledex.punchback.util.CalendarUris;

/**
 * Checks a rule's calendar schedule: whether an event of the calendars chosen in
 * ConfigurationProfile is going on now.
 */
public final class ProfileRuleChecker {
	/** What findScheduleDescription gives for an event without a description. */
	static final String NO_DESCRIPTION = "no desciption";

	private ProfileRuleChecker() {
	}

	/** Whether a calendar event is going on now. */
	public static boolean isInCalendarEvent(ProfileBlockRule rule, Context context) {
		return findCurrentEvent(context) != null;
	}

	/**
	 * The description of the calendar event going on now, to be sent as the auto reply; "no
	 * desciption" for an event without one; null when no event is going on.
	 */
	public static String findScheduleDescription(GroupBlockRule rule, Context context) {
		return findCurrentEvent(context);
	}

	private static String findCurrentEvent(Context context) {
		long now = System.currentTimeMillis();
		Uri.Builder range = CalendarUris.INSTANCES.buildUpon();
		ContentUris.appendId(range, now);
		ContentUris.appendId(range, now);
		Cursor events = context.getContentResolver().query(range.build(),
				new String[] {"calendar_id", "visible", "description", "begin", "end"}, null, null, null);
		if (events == null)
			return null;
		try {
			while (events.moveToNext()) {
				// A calendar counts when it is ticked in ConfigurationProfile, or, until it is
				// first shown there, when the provider has it visible.
				if (events.getLong(3) <= now && now < events.getLong(4)
						&& ConfigurationProfile.getCalendarEnabled(context, 0, events.getLong(0), events.getInt(1) != 0)) {
					String description = events.getString(2);
					return TextUtils.isEmpty(description) ? NO_DESCRIPTION : description;
				}
			}
			return null;
		} finally {
			events.close();
		}
	}
}
