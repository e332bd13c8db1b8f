package com.telledex.punchback.setup;

import android.preference.Preference;

/**
 * The debug-log box: the change is kept in "debug_log". Nothing in the app writes a debug log, so
 * there is nothing more to switch.
 */
final class DebugLogChangeListener implements Preference.OnPreferenceChangeListener
{
	final ConfigurationSpecialSetup owner;

	DebugLogChangeListener(ConfigurationSpecialSetup configurationSpecialSetup) {
		owner = configurationSpecialSetup;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
		return true;
	}
}
