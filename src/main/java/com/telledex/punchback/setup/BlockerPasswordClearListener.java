/*
 * Dialog button handler that blanks the current-password field of the dialog view given to its
 * constructor. It leaves every stored preference untouched, so later use of that view starts with
 * an empty field.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class BlockerPasswordClearListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;
	private final View view;

	BlockerPasswordClearListener(ConfigurationUserSetup configurationUserSetup, View dialog) {
		owner = configurationUserSetup;
		view = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // The id is looked up on the held dialog view, so that view must contain this input.
        EditText current = (EditText) view.findViewById(ViewIds.currentPasswordInput);
        current.setText("");
	}
}
