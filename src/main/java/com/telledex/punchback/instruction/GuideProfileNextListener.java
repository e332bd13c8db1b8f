/*
 * On click, moves the owning guide one step forward, or on the last step (currentStep equal to
 * stepCount) shows its dialog 1.
 */
package com.telledex.punchback.instruction;

import android.view.View;

final class GuideProfileNextListener implements View.OnClickListener {
	final GuideProfileWnd owner;

	GuideProfileNextListener(GuideProfileWnd wnd) {
		owner = wnd;
	}

	@Override
	public final void onClick(View view) {
		if (owner.currentStep == owner.stepCount) {
			owner.showDialog(1);
		} else
			owner.showStep(owner.currentStep + 1);
	}
}
