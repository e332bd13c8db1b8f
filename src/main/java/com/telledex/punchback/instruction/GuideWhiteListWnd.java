package com.telledex.punchback.instruction;

import android.widget.Button;
import com.telledex.punchback.res.ArrayIds;

/**
 * This guide shows step by step how numbers on the white list always ring.
 *
 */
public class GuideWhiteListWnd extends GuideStepWnd {

	@Override
	final int stepsArray() {
		return ArrayIds.guideWhiteListSteps;
	}

	@Override
	final void bindButtons(Button prev, Button next) {
		prev.setOnClickListener(new GuideWhiteListPrevListener(this));
		next.setOnClickListener(new GuideWhiteListNextListener(this));
	}
}
