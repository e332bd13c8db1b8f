/*
 * Dialog button handler whose only action is to put the owner's toggleDPreference into the checked
 * state; it makes no direct editor write.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class CheckDCheckListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	CheckDCheckListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.toggleDPreference.setChecked(true);
	}
}
