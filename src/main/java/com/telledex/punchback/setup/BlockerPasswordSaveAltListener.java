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
	public final void onClick(DialogInterface twodialog, int which) {
		EditText newpassword = (EditText) view.findViewById(ViewIds.newBlockerPasswordInput);
		EditText confirm = (EditText) view.findViewById(ViewIds.confirmBlockerPasswordInput);
		
		String temp1 = newpassword.getText().toString();
		String temp2 = confirm.getText().toString();
		newpassword.setText("");
		confirm.setText("");
		
		if (temp1 == null || temp1.trim().length() <= 0 || temp2 == null || temp2.trim().length() <= 0 || temp1.compareTo(temp2) != 0) {
		    owner.showDialog(2);
		}
		else {
	        ConfigurationUserSetup.preferencesEditor.putBoolean("enableblockerpassword", true);
	        ConfigurationUserSetup.preferencesEditor.putString("blockerpassword", temp1);
	        ConfigurationUserSetup.preferencesEditor.apply();
		}
	}
}
