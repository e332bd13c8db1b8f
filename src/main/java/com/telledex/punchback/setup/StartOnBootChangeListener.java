package com.telledex.punchback.setup;

import android.preference.Preference;

/**
 * Turning start on boot off tells how to start the blocker then (dialog 2).
 */
final class StartOnBootChangeListener implements Preference.OnPreferenceChangeListener
{
	final Configurationfailsafe owner;

	StartOnBootChangeListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
		if (!(Boolean) objValue)
			owner.showDialog(2);
		return true;
	}
}
