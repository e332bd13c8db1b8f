package com.telledex.punchback.setup;

import android.content.DialogInterface;

/**
 * Yes of the safe-call confirmation (dialog 3): safe call stays off.
 */
final class FailsafeConfirmYesClickListener implements DialogInterface.OnClickListener
{
	final Configurationfailsafe owner;

	FailsafeConfirmYesClickListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing
	}
}
