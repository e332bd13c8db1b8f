package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class CheckBCheckListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	CheckBCheckListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 owner.toggleBPreference.setChecked(true);
	}
}
