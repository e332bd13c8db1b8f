package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class SmsPasswordSaveListener implements DialogInterface.OnClickListener
{
    private final View view;
    final ConfigurationPrivateSmsNew owner;
    
	SmsPasswordSaveListener(ConfigurationPrivateSmsNew configurationPrivateSmsNew, View dialog) {
		owner = configurationPrivateSmsNew;
		view = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText newpassword = (EditText) view.findViewById(ViewIds.newPasswordInput);
		EditText confirm = (EditText) view.findViewById(ViewIds.confirmPasswordInput);
		
		String temp1 = newpassword.getText().toString();
		String temp2 = confirm.getText().toString();
		newpassword.setText("");
		confirm.setText("");
		
		if (temp1 == null || temp1.trim().length() <= 0 || temp2 == null || temp2.trim().length() <= 0 || temp1.compareTo(temp2) != 0) {
		    owner.showDialog(2);
		}
		else {
	        ConfigurationPrivateSmsNew.preferencesEditor.putBoolean("enablepassword", true);
	        ConfigurationPrivateSmsNew.preferencesEditor.putString("currpassword", temp1);
	        ConfigurationPrivateSmsNew.preferencesEditor.apply();
		}
	}
}
