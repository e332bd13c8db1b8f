/*
 * Dialog click handler that opens the system notification-listener settings screen. After
 * launching it, the handler sets addingtoaccesslist to true and saves it asynchronously with
 * apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;

class OpenNotificationAccessAndSetFlagListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	OpenNotificationAccessAndSetFlagListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		final Intent newPunchBackIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
		setup.startActivity(newPunchBackIntent);
		setup.blockerEditor.putBoolean("addingtoaccesslist", true);
		setup.blockerEditor.apply();
	}
}
