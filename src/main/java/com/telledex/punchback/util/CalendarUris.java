package com.telledex.punchback.util;

import android.net.Uri;

/**
 * The calendar provider's list of calendars, and its address before Android 2.2.
 */
public final class CalendarUris {
    public static final Uri CALENDARS = Uri.parse("content://com.android.calendar/calendars");
    public static final Uri CALENDARS_LEGACY = Uri.parse("content://calendar/calendars");

    private CalendarUris() {
    }
}
