/*
 * Dialog button handler that stores false under "allow_notification_access" through the owner's
 * shared static editor and applies it. Unlike the disable handlers in this package, it calls
 * setChecked on no preference object.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class NotificationAccessDenyListener implements DialogInterface.OnClickListener
{
	final ConfigurationSpecialSetup owner;

	NotificationAccessDenyListener(ConfigurationSpecialSetup configurationSpecialSetup) {
		owner = configurationSpecialSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        ConfigurationSpecialSetup.editor.putBoolean("allow_notification_access", false);
        ConfigurationSpecialSetup.editor.apply();
	}
}
