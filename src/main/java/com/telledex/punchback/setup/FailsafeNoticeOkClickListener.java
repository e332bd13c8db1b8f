package com.telledex.punchback.setup;

import android.content.DialogInterface;

/**
 * OK of the start-on-boot notice (dialog 2): it only informs.
 */
final class FailsafeNoticeOkClickListener implements DialogInterface.OnClickListener
{
	final Configurationfailsafe owner;

	FailsafeNoticeOkClickListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing
	}
}
