/*
 * Dialog button handler whose only effect is to make the owner show its dialog 1; it writes no
 * stored state and touches no field.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class BlockerRetryListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	BlockerRetryListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        owner.showDialog(1);
	}
}
