/*
 * Dialog button handler that empties the new-password and confirm fields of the held dialog view.
 * It saves nothing and changes no preference or checkbox, so the next use of that view starts with
 * both fields blank.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class SmsPasswordResetListener implements DialogInterface.OnClickListener
{
    private final View view;
    final ConfigurationPrivateSmsNew owner;
    
	SmsPasswordResetListener(ConfigurationPrivateSmsNew configurationPrivateSmsNew, View dialog) {
		owner = configurationPrivateSmsNew;
		view = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both ids are looked up on the held dialog view, so that view must contain these inputs.
		EditText newpassword = (EditText) view.findViewById(ViewIds.newPasswordInput);
		EditText confirm = (EditText) view.findViewById(ViewIds.confirmPasswordInput);
		newpassword.setText("");
		confirm.setText("");
	}
}
