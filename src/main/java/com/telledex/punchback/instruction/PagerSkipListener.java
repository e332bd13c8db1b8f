/*
 * On click, finishes the owning pager activity, letting the user leave the introduction.
 */
package com.telledex.punchback.instruction;

import android.view.View;

final class PagerSkipListener implements View.OnClickListener {
	PagerSkipListener(PagerActivity pagerActivity) {
		owner = pagerActivity;
	}

	@Override
	public final void onClick(final View v) {
		owner.finish();
	}

	final PagerActivity owner;
}
