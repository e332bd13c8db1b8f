/*
 * Dialog click handler that starts ECBBilling with extra "from" set to "donotdisturb" and then
 * finishes the setup activity, the same as OpenBillingDoNotDisturbListener.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.billing.ECBBilling;

class OpenBillingDoNotDisturbListener2 implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	OpenBillingDoNotDisturbListener2(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent newBillingIntent = new Intent(setup, ECBBilling.class);
		newBillingIntent.putExtra("from", "donotdisturb");
		setup.startActivity(newBillingIntent);
		setup.finish();
	}
}
