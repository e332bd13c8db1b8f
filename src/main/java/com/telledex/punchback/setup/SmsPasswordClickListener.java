/*
 * Preference-click handler that chooses the SMS password dialog. The owner shows dialog 1 when
 * "currpassword" holds nothing beyond its "unknown" default, and dialog 3 otherwise.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

final class SmsPasswordClickListener implements Preference.OnPreferenceClickListener
{
	final ConfigurationPrivateSmsNew owner;

	SmsPasswordClickListener(ConfigurationPrivateSmsNew configurationPrivateSmsNew) {
		owner = configurationPrivateSmsNew;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
        // A missing key reads back as "unknown", so a stored "unknown" counts as no password set.
        String currpassword = ConfigurationPrivateSmsNew.preferences.getString("currpassword", "unknown");
        if (currpassword == null || (currpassword != null && currpassword.compareTo("unknown") == 0)) {
            owner.showDialog(1);
        }
        else {
            owner.showDialog(3);
        }
        // Returning false reports the click as not consumed, so the preference's own click
        // handling still runs.
        return false;
	}
}
