package com.telledex.punchback.setup;

import android.preference.Preference;

/**
 * The notification-access box: checking it asks for the access (dialog 18), unchecking it opens the
 * system's list to give the access back. A box holds one listener, so this one hands each change to
 * both parts.
 */
final class NotificationAccessChangeListener implements Preference.OnPreferenceChangeListener
{
	private final NotificationAccessPromptListener prompt;
	private final NotificationAccessToggleListener toggle;

	NotificationAccessChangeListener(ConfigurationSpecialSetup configurationSpecialSetup) {
		prompt = new NotificationAccessPromptListener(configurationSpecialSetup);
		toggle = new NotificationAccessToggleListener(configurationSpecialSetup);
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
		return prompt.onPreferenceChange(pref, objValue) & toggle.onPreferenceChange(pref, objValue);
	}
}
