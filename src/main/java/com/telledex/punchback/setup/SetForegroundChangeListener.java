package com.telledex.punchback.setup;

import android.preference.Preference;

/**
 * The start notification is a choice only while the blocker does not run in the foreground,
 * which shows its own.
 */
final class SetForegroundChangeListener implements Preference.OnPreferenceChangeListener
{
	final Configurationfailsafe owner;

	SetForegroundChangeListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
		owner.startNotificationPreference.setEnabled(!(Boolean) objValue);
		return true;
	}
}
