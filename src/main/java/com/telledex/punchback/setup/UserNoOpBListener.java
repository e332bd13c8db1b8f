package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class UserNoOpBListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	UserNoOpBListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // nothing
	}
}
