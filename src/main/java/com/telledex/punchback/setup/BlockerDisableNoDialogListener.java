/*
 * Dialog button handler that turns the blocker password off without asking for it. It writes false
 * under "enableblockerpassword" through the owner's shared static editor, applies it, and then
 * unchecks the owner's checkbox so the screen shows the saved state.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class BlockerDisableNoDialogListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	BlockerDisableNoDialogListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        ConfigurationUserSetup.preferencesEditor.putBoolean("enableblockerpassword", false);
        ConfigurationUserSetup.preferencesEditor.apply();
        owner.enableBlockerPasswordPreference.setChecked(false);
	}
}
