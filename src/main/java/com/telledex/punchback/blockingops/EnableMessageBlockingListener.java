/*
 * Dialog click handler that broadcasts the msgon action and asks the system to make this app the
 * default SMS app when it is not already. It then records enable_msg_blocking as true.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Telephony;

import com.telledex.punchback.main.App;

class EnableMessageBlockingListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	EnableMessageBlockingListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		final Intent msgOnIntent = new Intent("com.telledex.punchback.msgon");
		setup.sendBroadcast(msgOnIntent);
		// The system returns null when no default SMS app is set, so null is treated the same as
		// another app being the default.
		String currentApk=Telephony.Sms.getDefaultSmsPackage(setup);
		String deviceApk=App.getInstance().getPackageName();
		// Ask to become the default SMS app unless it already is
		if(currentApk==null||!currentApk.equals(deviceApk)){
			Intent intentSmsApp = new Intent("android.provider.Telephony.ACTION_CHANGE_DEFAULT");
			intentSmsApp.putExtra("package",deviceApk);
			intentSmsApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			setup.startActivity(intentSmsApp);
		}
		setup.blockerEditor.putBoolean("enable_msg_blocking", true);
		// commit() writes synchronously, so the flag is stored before onClick returns, unlike the
		// apply() calls used elsewhere.
		setup.blockerEditor.commit();
	}
}
