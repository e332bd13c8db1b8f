package com.telledex.punchback.groups.main;

import android.content.DialogInterface;
import android.view.View;

/**
 * The add button of GroupListWnd opens the edit dialog on a new rule; the dialog's Save and Delete
 * buttons store or delete the rule.
 */
final class GroupListClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final GroupListWnd wnd;

	GroupListClickListener(GroupListWnd wnd) {
		this.wnd = wnd;
	}

	public void onClick(View view) {
		wnd.showEditor(null);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			wnd.saveGroup();
		else if (which == DialogInterface.BUTTON_NEUTRAL)
			wnd.deleteGroup();
	}
}
