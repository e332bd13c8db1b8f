/*
 * Reads the pressed row's columns through the owner's columnAt and hands them, with the adapter's
 * row id, to SMSEdit.
 */
package com.telledex.punchback.conversation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telledex.punchback.sms.SMSEdit;

/** A long press on a private number: edits it. */
final class PrivateListEditListener implements AdapterView.OnItemLongClickListener {
	final PrivateListDisplayConversation owner;

	PrivateListEditListener(PrivateListDisplayConversation owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		owner.startActivity(new Intent(owner, SMSEdit.class).putExtra("rowid", id)
				.putExtra("number", owner.columnAt(position, "privatenumber"))
				.putExtra("callerid", owner.columnAt(position, "privatecallerid")));
		// Returning true consumes the long press, so the ordinary tap handler that opens the
		// conversation does not also fire.
		return true;
	}
}
