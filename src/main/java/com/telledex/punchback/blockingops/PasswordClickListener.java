/*
 * Checks the password typed into a dialog against the one stored in the shared blocker_preference
 * file. A match opens the PunchBackSetup screen, while a mismatch broadcasts
 * smsbox.action.KILLBLOCKER. In both cases the dialog activity finishes.
 */
package com.telledex.punchback.blockingops;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class PasswordClickListener implements DialogInterface.OnClickListener {
	final PasswordDlg dlg;
    private final View view;
	Context context;
	SharedPreferences prefs;

    PasswordClickListener(PasswordDlg passworddlg, final View view) {
        super();
        this.dlg = passworddlg;
		this.view = view;
		context = passworddlg.getApplicationContext();
		// The same "blocker_preference" file that the service handler uses.
		prefs = context.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
    }

    public final void onClick(DialogInterface dialog, int which) {
		String password = "empty";
		EditText edittext = (EditText) view
				.findViewById(ViewIds.passwordEdit);
		String entered;
		// Null text falls back to the literal "empty", which matches only a stored password of
		// exactly that string.
		if (edittext.getText() != null)
			entered = edittext.getText().toString();
		else
			entered = password;
		// With no saved password, the default 123456 is compared.
		password = prefs.getString("blockerpassword", "123456");
		edittext.setText("");
		if (password.compareTo(entered) == 0) {
			Intent intent = new Intent(dlg, PunchBackSetup.class);
			dlg.startActivity(intent);
			dlg.finish();
		} else {
			Intent killIntent = new Intent("smsbox.action.KILLBLOCKER");
			dlg.sendBroadcast(killIntent);
			dlg.finish();
		}
	}
}
