/*
 * Dialog button handler that empties both password fields of the given layout and stores the
 * password as disabled in the owner's preferences. The value under currpassword is left in place,
 * so only the flag changes.
 */
package com.telledex.punchback.instruction;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import com.telledex.punchback.res.ViewIds;

/**
 * This class clears both password fields and disables the password.
 *
 */
final class PasswordDisableListener implements DialogInterface.OnClickListener {
	final GuidePrivateSmsSecurityOptWnd owner;
	private final View layout;
	
	PasswordDisableListener(GuidePrivateSmsSecurityOptWnd wnd, View layout) {
		this.owner = wnd;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		EditText passwordText = (EditText)layout.findViewById(ViewIds.passwordInput);
		// Both fields are looked up in the layout passed at construction, not through the dialog
		// argument.
		EditText passwordConfirmText = (EditText)layout.findViewById(ViewIds.passwordConfirmInput);
		// Clear the input fields
		passwordText.setText("");
		passwordConfirmText.setText("");
		owner.editor.putBoolean("enablepassword", false);
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		owner.editor.apply();
	}
}
