/*
 * Cancel of the show-icon confirmation (dialog 16): the icon stays hidden, so the hide_icon box is
 * checked again and that value is stored.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class CheckHideIconListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	CheckHideIconListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		 owner.hideIconPreference.setChecked(true);
	}
}
