package com.telledex.punchback.instruction;

import android.widget.Button;
import com.telledex.punchback.res.ArrayIds;

/**
 * This guide shows step by step how profiles block sets of numbers.
 *
 */
public class GuideProfileWnd extends GuideStepWnd {

	@Override
	final int stepsArray() {
		return ArrayIds.guideProfileSteps;
	}

	@Override
	final void bindButtons(Button prev, Button next) {
		prev.setOnClickListener(new GuideProfilePrevListener(this));
		next.setOnClickListener(new GuideProfileNextListener(this));
	}
}
