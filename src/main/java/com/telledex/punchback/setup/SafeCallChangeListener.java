/*
 * Every change is accepted at once, so the box is already unchecked while dialog 3 shows; that
 * dialog's Cancel checks it again.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

/**
 * Turning safe call off is confirmed first (dialog 3).
 */
final class SafeCallChangeListener implements Preference.OnPreferenceChangeListener
{
	final Configurationfailsafe owner;

	SafeCallChangeListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
		if (!(Boolean) objValue)
			owner.showDialog(3);
		return true;
	}
}
