package com.telledex.punchback.instruction;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import com.telledex.punchback.res.ViewIds;

/**
 * This class clears the password field of the password check dialog.
 *
 */
final class PasswordFieldClearListener implements DialogInterface.OnClickListener {
	final GuidePrivateSmsSecurityOptWnd owner;
	private final View layout;
	
	PasswordFieldClearListener(GuidePrivateSmsSecurityOptWnd wnd, View layout) {
		this.owner = wnd;
		this.layout = layout;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		EditText passwordText = (EditText)layout.findViewById(ViewIds.passwordCheckInput);
		// Clear the input field
		passwordText.setText("");
	}
}
