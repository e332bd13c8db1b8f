/*
 * Dialog button handler that checks the typed current blocker password against the stored one. The
 * owner shows dialog 6 on a match and dialog 4 on a mismatch, and the input field is cleared in
 * both cases.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class BlockerPasswordVerifyListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;
	private final View view;

	BlockerPasswordVerifyListener(ConfigurationUserSetup configurationUserSetup, View dialog) {
		owner = configurationUserSetup;
		view = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText etcurrentpassword = (EditText) view.findViewById(ViewIds.currentPasswordInput);
		String entered = etcurrentpassword.getText().toString();
        // When no password is stored, this reads the default "123456".
        final String currpassword = ConfigurationUserSetup.preferences.getString("blockerpassword", "123456");
        etcurrentpassword.setText("");
        // The comparison is exact and case-sensitive: stored "abc" against typed "ABC" or "abc "
        // leads to dialog 4.
        if (currpassword.compareTo(entered) != 0) {
            owner.showDialog(4);
        }
        else {
            owner.showDialog(6);
        }
	}
}
