/*
 * Preference-change handler that has the owner show dialog 15 when the preference is switched on
 * and dialog 16 when it is switched off. It returns true in both cases, so the new value is kept.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

final class BlockerToggleDialogAltListener implements
		Preference.OnPreferenceChangeListener
{
	final ConfigurationUserSetup owner;

	BlockerToggleDialogAltListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// The cast expects a Boolean, as a checkbox preference supplies; any other value type
		// throws.
		boolean enabled = (Boolean) newValue;
        if (enabled) {
            owner.showDialog(15);
        }
        else {
            owner.showDialog(16);
        }
        return true;
	}
}
