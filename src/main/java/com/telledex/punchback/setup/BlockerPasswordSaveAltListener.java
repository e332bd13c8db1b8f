/*
 * Dialog button handler that reads the new and confirm blocker-password fields of the held view
 * and then blanks both. It either stores the password along with the enabled flag, or has the
 * owner show dialog 2 when the entry is rejected.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class BlockerPasswordSaveAltListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;
	private final View view;

	BlockerPasswordSaveAltListener(ConfigurationUserSetup configurationUserSetup, View dialog) {
		owner = configurationUserSetup;
		view = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText newpassword = (EditText) view.findViewById(ViewIds.newBlockerPasswordInput);
		EditText confirm = (EditText) view.findViewById(ViewIds.confirmBlockerPasswordInput);
		
		// The text is copied out before the fields are cleared; clearing first would leave only
		// empty strings to check.
		String newPasswordText = newpassword.getText().toString();
		String confirmText = confirm.getText().toString();
		newpassword.setText("");
		confirm.setText("");
		
		// Input is rejected when either entry is blank after trimming or the two differ. For
		// example, "  " fails the blank test and "ab" versus "ab " fails the match. The untrimmed
		// new text is what gets saved.
		if (newPasswordText == null || newPasswordText.trim().length() <= 0 || confirmText == null || confirmText.trim().length() <= 0 || newPasswordText.compareTo(confirmText) != 0) {
		    owner.showDialog(2);
		}
		else {
	        // The flag and the password go into one apply call, so they are written together.
	        ConfigurationUserSetup.preferencesEditor.putBoolean("enableblockerpassword", true);
	        ConfigurationUserSetup.preferencesEditor.putString("blockerpassword", newPasswordText);
	        ConfigurationUserSetup.preferencesEditor.apply();
		}
	}
}
