/*
 * On click, finishes the owning pager activity, ending the introduction from the done button.
 */
package com.telledex.punchback.instruction;

import android.view.View;

final class PagerDoneListener implements View.OnClickListener {

    PagerDoneListener(PagerActivity pagerActivity) {
        owner = pagerActivity;
    }

    @Override
    public final void onClick(final View v) {
        owner.finish();
    }
	final PagerActivity owner;
}
