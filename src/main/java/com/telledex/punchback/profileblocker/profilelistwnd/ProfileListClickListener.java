package com.telledex.punchback.profileblocker.profilelistwnd;

import android.content.DialogInterface;
import android.view.View;

/**
 * The add button of ProfileListWnd opens the edit dialog on a new profile; the dialog's Save and
 * Delete buttons store or delete the profile.
 */
final class ProfileListClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private final ProfileListWnd wnd;

	ProfileListClickListener(ProfileListWnd wnd) {
		this.wnd = wnd;
	}

	public void onClick(View view) {
		wnd.showEditor(null);
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE)
			wnd.saveProfile();
		else if (which == DialogInterface.BUTTON_NEUTRAL)
			wnd.deleteProfile();
	}
}
