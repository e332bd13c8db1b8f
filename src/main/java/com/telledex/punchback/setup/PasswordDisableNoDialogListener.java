/*
 * Dialog button handler that turns the SMS password off without asking for it. It writes false
 * under "enablepassword" through the owner's static editor, applies it, and then unchecks the
 * owner's checkbox to show that state.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class PasswordDisableNoDialogListener implements DialogInterface.OnClickListener
{
	final ConfigurationPrivateSmsNew owner;

	PasswordDisableNoDialogListener(ConfigurationPrivateSmsNew configurationPrivateSmsNew) {
		owner = configurationPrivateSmsNew;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        ConfigurationPrivateSmsNew.preferencesEditor.putBoolean("enablepassword", false);
        ConfigurationPrivateSmsNew.preferencesEditor.apply();
        owner.enablePasswordPreference.setChecked(false);
	}
}
