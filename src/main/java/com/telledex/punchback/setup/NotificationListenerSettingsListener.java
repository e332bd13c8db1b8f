/*
 * Dialog button handler that starts, from the owner activity, the system screen for the
 * notification listener settings action string. From that screen the user grants or withdraws
 * listener access outside this app.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.content.Intent;

final class NotificationListenerSettingsListener implements DialogInterface.OnClickListener
{
	final ConfigurationSpecialSetup owner;

	NotificationListenerSettingsListener(ConfigurationSpecialSetup configurationSpecialSetup) {
		owner = configurationSpecialSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Open notification listener settings
        owner.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
	}
}
