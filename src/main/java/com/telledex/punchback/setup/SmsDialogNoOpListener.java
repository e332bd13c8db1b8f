/*
 * Dialog button handler with an empty body, so the click is left to the dialog's standard button
 * handling and no stored state changes.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class SmsDialogNoOpListener implements DialogInterface.OnClickListener
{
	final ConfigurationPrivateSmsNew owner;

	SmsDialogNoOpListener(ConfigurationPrivateSmsNew configurationPrivateSmsNew) {
		owner = configurationPrivateSmsNew;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing
	}
}
