package com.telledex.punchback.util;

import android.net.Uri;

/**
 * The calendar provider's list of calendars, and its address before Android 2.2.
 */
public final class CalendarUris {
    public static final Uri CALENDARS = Uri.parse("content://com.android.calendar/calendars");
    public static final Uri CALENDARS_LEGACY = Uri.parse("content://calendar/calendars");
    /** The event instances in a time range: append the range's begin and end in milliseconds. */
    public static final Uri INSTANCES = Uri.parse("content://com.android.calendar/instances/when");

    private CalendarUris() {
    }
}
