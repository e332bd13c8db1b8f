/*
 * Dialog click handler that opens the system notification-listener settings screen. In one edit
 * saved with apply(), it sets show_5_0_notification_info to false and addingtoaccesslist to true.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;

class OpenNotificationAccessListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	OpenNotificationAccessListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		final Intent newPunchBackIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
		setup.startActivity(newPunchBackIntent);
		setup.blockerEditor.putBoolean("show_5_0_notification_info", false);
		setup.blockerEditor.putBoolean("addingtoaccesslist", true);
		setup.blockerEditor.apply();
	}
}
