/*
 * Starts a fixed activity class from its owner on each click. setMailboxButtons wires the owner's
 * first and second mailbox buttons to SMSEdit and SMSInBox and gives them their labels.
 */
package com.telledex.punchback.sms;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/** A mailbox button that opens one of the mailbox's screens. */
public final class SmsScreenListener implements View.OnClickListener {
	final Activity owner;
	private final Class<? extends Activity> screen;

	public SmsScreenListener(Activity owner, Class<? extends Activity> screen) {
		this.owner = owner;
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) {
		// An explicit intent with no extras, so SMSEdit opens in add mode: "rowid" is absent and
		// reads as 0.
		owner.startActivity(new Intent(owner, screen));
	}

	/** The mailbox views' buttons: add a private number, and the inbox. */
	public static void setMailboxButtons(Activity owner) {
		// Must run after the owner has set its layout, since both buttons are looked up in it.
		Button add = (Button) owner.findViewById(ViewIds.mailboxFirstButton);
		add.setText(StringIds.smsAddNumber);
		add.setOnClickListener(new SmsScreenListener(owner, SMSEdit.class));
		Button inbox = (Button) owner.findViewById(ViewIds.mailboxSecondButton);
		inbox.setText(StringIds.smsInbox);
		inbox.setOnClickListener(new SmsScreenListener(owner, SMSInBox.class));
	}
}
