package com.telledex.punchback.instruction;

import android.content.DialogInterface;

/**
 * This class keeps the Safe Call guide open: the dialog only closes.
 *
 */
final class SafeCallCancelListener implements DialogInterface.OnClickListener {
	final GuideWhiteListWndSafeCall owner;

	SafeCallCancelListener(GuideWhiteListWndSafeCall wnd) {
		owner = wnd;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}
}
