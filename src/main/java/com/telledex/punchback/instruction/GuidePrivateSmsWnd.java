package com.telledex.punchback.instruction;

import android.widget.Button;
import com.telledex.punchback.res.ArrayIds;

/**
 * This guide shows step by step how the private mailbox keeps chosen numbers' messages.
 *
 */
public class GuidePrivateSmsWnd extends GuideStepWnd {

	@Override
	final int stepsArray() {
		return ArrayIds.guidePrivateSmsSteps;
	}

	@Override
	final void bindButtons(Button prev, Button next) {
		prev.setOnClickListener(new GuidePrivateSmsPrevListener(this));
		next.setOnClickListener(new GuidePrivateSmsNextListener(this));
	}
}
