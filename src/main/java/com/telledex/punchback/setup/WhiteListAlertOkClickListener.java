package com.telledex.punchback.setup;

import android.content.DialogInterface;

/**
 * OK of the white-list screen's alert (dialog 1): the alert only informs.
 */
final class WhiteListAlertOkClickListener implements DialogInterface.OnClickListener
{
	final ConfigurationWhiteList owner;

	WhiteListAlertOkClickListener(ConfigurationWhiteList configurationWhiteList) {
		owner = configurationWhiteList;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// nothing
	}
}
