package com.telledex.punchback.instruction;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import com.telledex.punchback.res.ViewIds;

/**
 * This class checks the entered password against the stored one and shows
 * dialog 6 on a match, dialog 4 otherwise.
 *
 */
final class SmsPasswordCheckListener implements DialogInterface.OnClickListener {
	final GuidePrivateSmsSecurityOptWnd owner;
	private final View layout;
	
	SmsPasswordCheckListener(GuidePrivateSmsSecurityOptWnd wnd, View layout) {
		this.owner = wnd;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		EditText passwordText = (EditText)layout.findViewById(ViewIds.passwordCheckInput);
		String inputPassword = passwordText.getText().toString();
		// Compare to stored password
		String storedPassword = owner.preferences.getString("currpassword", "unknown");
		// Clear the input field anyway
		passwordText.setText("");
		// If the passwords don't match
		if (storedPassword.compareTo(inputPassword) != 0)
			owner.showDialog(4);
		else // If the password matches
			owner.showDialog(6);
	}
}
