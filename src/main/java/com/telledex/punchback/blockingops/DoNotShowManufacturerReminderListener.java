/*
 * Dialog click handler that sets do_not_show_manufacturer_reminder to true through the setup
 * activity's shared editor and saves it with an asynchronous apply().
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

class DoNotShowManufacturerReminderListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DoNotShowManufacturerReminderListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		setup.blockerEditor.putBoolean("do_not_show_manufacturer_reminder", true);
		setup.blockerEditor.apply();
	}
}
