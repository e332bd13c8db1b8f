package com.telledex.punchback.setup;

import android.content.DialogInterface;

/**
 * OK of the contact-calls alert (dialog 1): it only informs.
 */
final class FailsafeAlertOkClickListener implements DialogInterface.OnClickListener
{
	final Configurationfailsafe owner;

	FailsafeAlertOkClickListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing
	}
}
