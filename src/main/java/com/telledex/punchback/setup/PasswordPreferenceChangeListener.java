/*
 * Runs when the password-enable checkbox changes. Turning it on while no password is stored opens
 * dialog 5.
 */
package com.telledex.punchback.setup;

import android.preference.Preference;

final class PasswordPreferenceChangeListener implements Preference.OnPreferenceChangeListener
{
    final ConfigurationPrivateSmsNew activity;
    PasswordPreferenceChangeListener(final ConfigurationPrivateSmsNew activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        Boolean checked = (Boolean) newValue;
        if (checked) {
            String password = ConfigurationPrivateSmsNew.preferences.getString("currpassword", "unknown");
            // The literal unknown marks a missing password because it is the getString fallback.
            // Returning true in every case means the new checked state is saved even when dialog 5
            // opens.
            if (password == null || (password != null && (password.compareTo("unknown") == 0)))
                activity.showDialog(5);
        }
        
        return true;
    }
    
}
