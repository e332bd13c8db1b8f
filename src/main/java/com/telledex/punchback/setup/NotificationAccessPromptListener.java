/*
 * Preference-change handler that has the owner show dialog 18 only when the preference is being
 * switched on; switching it off shows nothing. It returns true in both cases, so the change is
 * always kept.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

final class NotificationAccessPromptListener implements Preference.OnPreferenceChangeListener
{
	final ConfigurationSpecialSetup owner;

	NotificationAccessPromptListener(ConfigurationSpecialSetup configurationSpecialSetup) {
		owner = configurationSpecialSetup;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
	    boolean enabled = (Boolean) objValue;
        if (enabled) {
            owner.showDialog(18);
        }
        return true;
	}
}
