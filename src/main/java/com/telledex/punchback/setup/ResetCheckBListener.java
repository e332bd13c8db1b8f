package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class ResetCheckBListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	ResetCheckBListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.toggleBPreference.setChecked(false);
	}
}
