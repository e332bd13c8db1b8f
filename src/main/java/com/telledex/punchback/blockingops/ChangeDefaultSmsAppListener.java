/*
 * Dialog click handler that opens the system prompt for choosing the default SMS app. It names
 * this package as the candidate only when the app reports that it supports that role.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Telephony;

import com.telledex.punchback.main.App;

class ChangeDefaultSmsAppListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	ChangeDefaultSmsAppListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
	    Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
	    // When supportsDefaultSmsApp is false, the prompt is still launched, but without a
	    // candidate package extra.
	    if(App.getInstance().supportsDefaultSmsApp()) intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, App.getInstance().getPackageName());
	    setup.startActivity(intent);
	}
}
