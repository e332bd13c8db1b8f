/*
 * Dialog button handler with an empty body, so the click is left to the dialog's standard handling
 * and no state changes.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class UserNoOpDListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	UserNoOpDListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // nothing
	}
}
