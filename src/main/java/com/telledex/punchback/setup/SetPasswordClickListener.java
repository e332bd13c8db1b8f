/*
 * Saves a new password from the setup dialog when both fields agree, and otherwise opens dialog 2.
 * In either case both fields are blanked first, so the reused view reopens empty.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class SetPasswordClickListener implements DialogInterface.OnClickListener
{
    final ConfigurationPrivateSmsNew activity;
	private final View dialogView;
	SetPasswordClickListener(final ConfigurationPrivateSmsNew activity, final View dialogView)
	{
		super();
        this.activity = activity;
		this.dialogView = dialogView;
	}
	
	@Override
	public final void onClick(final DialogInterface d, final int w)
	{
        EditText newPassword = (EditText) dialogView.findViewById(ViewIds.newPasswordInput);
        EditText confirmPassword = (EditText) dialogView.findViewById(ViewIds.confirmPasswordInput);
        String newPasswordStr = newPassword.getText().toString();
        String confirmPasswordStr = confirmPassword.getText().toString();
        newPassword.setText("");
        confirmPassword.setText("");        
        // Rejected when either field is empty or only spaces after trimming, or when the untrimmed
        // texts differ. For example, ab and ab with a trailing space fails. Matching texts that
        // contain spaces are stored exactly as typed.
        if (newPasswordStr == null || newPasswordStr.trim().length() <= 0 ||
            confirmPasswordStr == null || confirmPasswordStr.trim().length() <= 0 ||
            newPasswordStr.compareTo(confirmPasswordStr) != 0) {
            activity.showDialog(2);
        } else {
            // enablepassword true and the new currpassword go out together in one asynchronous
            // apply, through the editor shared by ConfigurationPrivateSmsNew.
            ConfigurationPrivateSmsNew.preferencesEditor.putBoolean ("enablepassword", true);
            ConfigurationPrivateSmsNew.preferencesEditor.putString ("currpassword", newPasswordStr);
            ConfigurationPrivateSmsNew.preferencesEditor.apply();
        }
	}
}
