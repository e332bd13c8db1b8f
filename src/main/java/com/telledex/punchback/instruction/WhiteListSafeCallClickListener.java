package com.telledex.punchback.instruction;

import android.view.View;

/**
 * This class asks, through dialog 1, whether to close the Safe Call guide.
 *
 */
final class WhiteListSafeCallClickListener implements View.OnClickListener {
	final GuideWhiteListWndSafeCall owner;

	WhiteListSafeCallClickListener(GuideWhiteListWndSafeCall wnd) {
		owner = wnd;
	}

	@Override
	public final void onClick(View view) {
		owner.showDialog(1);
	}
}
