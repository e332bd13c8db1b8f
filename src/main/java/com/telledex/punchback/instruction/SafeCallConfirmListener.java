package com.telledex.punchback.instruction;

/**
 * This class closes the Safe Call guide, as the step guides close at their end.
 *
 */
final class SafeCallConfirmListener extends GuideCloseListener {

	SafeCallConfirmListener(GuideWhiteListWndSafeCall wnd) {
		super(wnd);
	}
}
