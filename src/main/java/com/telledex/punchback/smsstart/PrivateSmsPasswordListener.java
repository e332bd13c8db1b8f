/*
 * Checks the entered password against the stored one. A mismatch shows wrong-password dialog 6. A
 * match launches the parked first-time screen if there is one, otherwise the mailbox chosen by
 * traditionalMode.
 */
package com.telledex.punchback.smsstart;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.conversation.PrivateListDisplayConversation;
import com.telledex.punchback.privatesms.mms.ui.ConversationList;
import com.telledex.punchback.res.ViewIds;

final class PrivateSmsPasswordListener implements
		android.content.DialogInterface.OnClickListener {
	final PrivateSMSBoxStart start;
	private final View view;

	PrivateSmsPasswordListener(PrivateSMSBoxStart privatesmsboxstart,
			View view) {
		this.start = privatesmsboxstart;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText edittext = (EditText) view.findViewById(ViewIds.passwordInput);

		// compareTo returns 0 only for identical strings, so case and spaces count.
		if (start.password.compareTo(edittext.getText().toString()) != 0) {
			start.showDialog(6);
		} else {
			Intent intentLauncher = null;

			if (start.firstTimeLauncher != null)
				intentLauncher = start.firstTimeLauncher;
			else if (!start.traditionalMode)
				intentLauncher = new Intent(start, ConversationList.class);
			else
				intentLauncher = new Intent(start, PrivateListDisplayConversation.class);
			
			start.startActivityForResult(intentLauncher, 1);
		}
		
		// The field is cleared on both outcomes because the managed dialog reuses this view, so
		// the next showing starts empty.
		edittext.setText("");
	}
}
