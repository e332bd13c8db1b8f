/*
 * Dialog button handler that picks which blocker-password dialog the owner shows next, based on
 * what is stored. It shows dialog 1 when no password beyond the default is stored, and dialog 3
 * otherwise.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class BlockerPasswordCheckListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	BlockerPasswordCheckListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // A missing "blockerpassword" key reads back as "123456", so a stored value equal to that
        // default takes the same branch as no value at all.
        String currpassword = ConfigurationUserSetup.preferences.getString("blockerpassword", "123456");
        if (currpassword == null || (currpassword != null && currpassword.compareTo("123456") == 0)) {
            owner.showDialog(1);
        }
        else {
            owner.showDialog(3);
        }
	}
}
