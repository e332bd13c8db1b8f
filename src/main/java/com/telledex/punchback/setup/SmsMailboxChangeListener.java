/*
 * Preference-change handler for switching the preference on. When no "mailboxstartselection" value
 * is stored, the owner shows dialog 7. It returns true in every case, so the switch still takes
 * effect before any folder is chosen.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

final class SmsMailboxChangeListener implements Preference.OnPreferenceChangeListener
{
	final ConfigurationPrivateSmsNew owner;

	SmsMailboxChangeListener(ConfigurationPrivateSmsNew configurationPrivateSmsNew) {
		owner = configurationPrivateSmsNew;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object objValue) {
	    boolean enabled = (Boolean) objValue;
	    if (enabled) {
	        // Enabling, make sure user sets a mailbox starting folder
	        String mailboxfolder = ConfigurationPrivateSmsNew.preferences.getString("mailboxstartselection", null);
	        // Null comes back only when the key is missing, because null is the default; a stored
	        // empty string skips the dialog.
	        if (mailboxfolder == null) {
	            owner.showDialog(7);
	        }
	    }
    	
	    return true;
	}
}
