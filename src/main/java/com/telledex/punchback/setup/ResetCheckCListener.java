/*
 * Dialog button handler whose only action is to put the owner's toggleCPreference into the
 * unchecked state; it makes no direct editor write.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class ResetCheckCListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	ResetCheckCListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.toggleCPreference.setChecked(false);
	}
}
