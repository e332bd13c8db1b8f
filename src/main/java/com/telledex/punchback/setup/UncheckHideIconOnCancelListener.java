/*
 * Cancel of the hide-icon confirmation (dialog 15): the icon was not hidden, so the box checked by
 * the tap is unchecked again.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class UncheckHideIconOnCancelListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	UncheckHideIconOnCancelListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 owner.hideIconPreference.setChecked(false);
	}
}
