package com.telledex.punchback.instruction;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * This class closes a guide when its last dialog is confirmed.
 *
 */
class GuideCloseListener implements DialogInterface.OnClickListener {
	final Activity owner;

	GuideCloseListener(Activity guide) {
		owner = guide;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		owner.finish();
	}
}
