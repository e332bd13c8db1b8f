/*
 * Dialog button handler that backs out of setting a blocker password. It clears the new and
 * confirm fields of the held dialog view, stores false under "enableblockerpassword", applies it,
 * and unchecks the owner's checkbox to match.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class BlockerPasswordDisableListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;
    private final View view;

    BlockerPasswordDisableListener(ConfigurationUserSetup configurationUserSetup, View dialog) {
		owner = configurationUserSetup;
		view = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText newpassword = (EditText) view.findViewById(ViewIds.newBlockerPasswordInput);
		EditText confirm = (EditText) view.findViewById(ViewIds.confirmBlockerPasswordInput);
		newpassword.setText("");
		confirm.setText("");
		
		// Only the enable flag is written here, so any earlier "blockerpassword" value stays
		// stored.
		ConfigurationUserSetup.preferencesEditor.putBoolean("enableblockerpassword", false);
	    ConfigurationUserSetup.preferencesEditor.apply();
        // Unchecking after the apply keeps the checkbox in step with the flag just saved.
        owner.enableBlockerPasswordPreference.setChecked(false);
	}
}
