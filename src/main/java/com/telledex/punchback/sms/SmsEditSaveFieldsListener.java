/*
 * On the dialog's positive click, copies the caller-ID and number text from the dialog's own view
 * into SMSEdit's fields and shows them in its labels.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class SmsEditSaveFieldsListener implements android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;
	private final View dialogView;

	SmsEditSaveFieldsListener(SMSEdit smsedit, View view) {
		this.edit = smsedit;
		this.dialogView = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Looks up the inputs in the view given at construction rather than in the activity,
		// because they live in the dialog's layout.
		EditText edittext = (EditText) this.dialogView.findViewById(ViewIds.callerIdInput);
		
		edit.callerId = edittext.getText().toString();
		edittext = (EditText) this.dialogView.findViewById(ViewIds.numberInput);
		edit.number = edittext.getText().toString();
		
		if (edit.number == null)
			edit.numberView.setText("N/A");
		else
			edit.numberView.setText(edit.number);
		
		if (edit.callerId == null)
			edit.callerIdView.setText("N/A");
		else
			edit.callerIdView.setText(edit.callerId);		
	}
}
