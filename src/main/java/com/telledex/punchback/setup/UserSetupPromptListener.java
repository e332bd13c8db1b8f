/*
 * Preference-change handler that has the owner show dialog 21 only when the preference is switched
 * on. It returns true in both cases, so the change is kept.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

final class UserSetupPromptListener implements Preference.OnPreferenceChangeListener
{
	final ConfigurationUserSetup owner;

	UserSetupPromptListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
	    // The cast expects a Boolean value; any other type throws.
	    boolean enabled = (Boolean) objValue;
        if (enabled) {
            owner.showDialog(21);
        }
        return true;
	}
}
