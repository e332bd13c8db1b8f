/*
 * On click, moves the owning guide one step back; from step 1 it finishes the window, so steps
 * count from 1.
 */
package com.telledex.punchback.instruction;

import android.view.View;

final class GuidePrivateSmsPrevListener implements View.OnClickListener {
	final GuidePrivateSmsWnd owner;

	GuidePrivateSmsPrevListener(GuidePrivateSmsWnd wnd) {
		owner = wnd;
	}

	@Override
	public final void onClick(View view) {
		if (owner.currentStep == 1)
			owner.finish();
		else
			owner.showStep(owner.currentStep - 1);
	}
}
