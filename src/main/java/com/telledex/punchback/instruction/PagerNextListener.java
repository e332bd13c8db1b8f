/*
 * On click, raises the owner's currentPage by one and moves the pager there; the page change
 * listener then refreshes the dots and colours.
 */
package com.telledex.punchback.instruction;

import android.view.View;

final class PagerNextListener implements View.OnClickListener {
	PagerNextListener(PagerActivity pagerActivity) {
		owner = pagerActivity;
	}

	@Override
	public final void onClick(final View v) {
		owner.currentPage++;
		owner.viewPager.setCurrentItem(owner.currentPage);
	}
	
	final PagerActivity owner;
}
