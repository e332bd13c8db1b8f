/*
 * Dialog click handler that sets both show_5_0_notification_info and addingtoaccesslist to false
 * in one edit of the setup activity's editor, saved asynchronously with apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class DisableNotificationInfoListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DisableNotificationInfoListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("show_5_0_notification_info", false);
		setup.blockerEditor.putBoolean("addingtoaccesslist", false);
		setup.blockerEditor.apply();
	}
}
