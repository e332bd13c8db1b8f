/*
 * Dispatches a choice in SMSEdit's options dialog, by item position, to one way of getting a
 * number.
 */
package com.telledex.punchback.sms;

import android.content.DialogInterface;

import com.telledex.punchback.util.DeviceUtil;

final class SmsEditOptionsListener implements
		android.content.DialogInterface.OnClickListener {
	final SMSEdit edit;

	SmsEditOptionsListener(SMSEdit smsedit) {
		this.edit = smsedit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Positions 0 to 4 map to contacts, manual entry, call log, messages and dialog 2; any
		// other index does nothing.
		switch (which) {
		default:
			break;

		case 0:
			DeviceUtil.pickFromContacts(SmsEditOptionsListener.this.edit);
			break;

		case 1:
			SmsEditOptionsListener.this.edit.addManually();
			break;

		case 2:
			DeviceUtil.pickFromCallLog(SmsEditOptionsListener.this.edit);
			break;

		case 3:
			DeviceUtil.pickFromMessages(SmsEditOptionsListener.this.edit, 2);
			break;

		case 4:
			SmsEditOptionsListener.this.edit.showDialog(2);
			break;
		}
	}
}
