/*
 * Preference-change handler that passes the owner activity to
 * AndroidVersion.onNotificationAccessDisabled, but only when the preference is switched off.
 * Switching it on does nothing here, and returning true keeps the new value either way.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

import com.telledex.punchback.util.AndroidVersion;

final class NotificationAccessToggleListener implements Preference.OnPreferenceChangeListener
{
	final ConfigurationSpecialSetup owner;

	NotificationAccessToggleListener(ConfigurationSpecialSetup configurationSpecialSetup) {
		owner = configurationSpecialSetup;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
	    // The cast expects a Boolean value; any other type throws before the helper is reached.
	    boolean enabled = (Boolean) objValue;
        if (!enabled) {
            AndroidVersion.onNotificationAccessDisabled(owner);
        }
        return true;
	}
}
