/*
 * Dialog button handler that reads a password and its confirmation from the given layout and
 * clears both fields. It then either stores the password and turns it on, or shows the owner's
 * dialog 2. It writes the same enablepassword and currpassword keys as PasswordEnableListener.
 */
package com.telledex.punchback.instruction;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import com.telledex.punchback.res.ViewIds;

/**
 * This class saves and enables the SMS password when both entered passwords match,
 * otherwise it shows dialog 2.
 *
 */
final class SmsPasswordSetListener implements DialogInterface.OnClickListener {
	final GuidePrivateSmsSecurityOptWnd owner;
	private final View layout;
	
	SmsPasswordSetListener(GuidePrivateSmsSecurityOptWnd wnd, View layout) {
		this.owner = wnd;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		EditText passwordText = (EditText)layout.findViewById(ViewIds.passwordInput);
		EditText passwordConfirmText = (EditText)layout.findViewById(ViewIds.passwordConfirmInput);
		String password = passwordText.getText().toString();
		String passwordConfirm = passwordConfirmText.getText().toString();
		// Clear the input fields
		passwordText.setText("");
		// Both fields are cleared before the check, so they end up empty whether the check passes
		// or fails.
		passwordConfirmText.setText("");
		// Rejects the input when either entry is blank after trimming or the two differ in any
		// character, case included. For example, "abc" and "abC" fail, and two spaces fail as
		// blank. The value stored is the untrimmed text.
		if (password == null || password.trim().length() <=0 || 
				passwordConfirm == null || passwordConfirm.trim().length()<=0 ||
				password.compareTo(passwordConfirm) != 0)
			owner.showDialog(2);
		else {
			owner.editor.putBoolean("enablepassword", true);
			owner.editor.putString("currpassword", password);
			// Both keys are written through the owner's shared editor and committed together by
			// this one apply().
			owner.editor.apply();
		}
	}
}
