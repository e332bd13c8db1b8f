/*
 * Every change is accepted; dialog 1 only informs, so a check is never undone here, and unchecking
 * shows nothing.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

/**
 * Turning contact calls on tells that contacts always ring (dialog 1).
 */
final class WhitelistContactCallChangeListener implements Preference.OnPreferenceChangeListener
{
	final Configurationfailsafe owner;

	WhitelistContactCallChangeListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
		if ((Boolean) objValue)
			owner.showDialog(1);
		return true;
	}
}
