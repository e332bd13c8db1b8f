/*
 * Dialog button handler that opens dialog 1 on ConfigurationPrivateSmsNew. That is the id
 * PasswordRouteClickListener picks when no password is stored.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class ShowPasswordSetupClickListener implements DialogInterface.OnClickListener
{
	final ConfigurationPrivateSmsNew activity;

	ShowPasswordSetupClickListener(final ConfigurationPrivateSmsNew activity)
	{
		super();
        this.activity = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface d, final int w)
	{
		activity.showDialog(1);
	}
}
