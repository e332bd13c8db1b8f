package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class ResetCheckBOnCancelListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	ResetCheckBOnCancelListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 owner.toggleBPreference.setChecked(false);
	}
}
