package com.telledex.punchback.instruction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * A guide that shows its steps one at a time with Back and Next buttons. Back at the first step
 * closes it; Next at the last step shows dialog 1, which asks whether to close it.
 *
 */
abstract class GuideStepWnd extends Activity {
	int currentStep;
	int stepCount;
	private String[] steps;
	private TextView tvNumber;
	private TextView tvText;

	/** The string array that holds this guide's steps. */
	abstract int stepsArray();

	/** Gives the buttons this guide's own Back and Next listeners. */
	abstract void bindButtons(Button prev, Button next);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.guideStep);
		tvNumber = (TextView)findViewById(ViewIds.guideStepNumber);
		tvText = (TextView)findViewById(ViewIds.guideStepText);
		steps = getResources().getStringArray(stepsArray());
		stepCount = steps.length;
		bindButtons((Button)findViewById(ViewIds.guidePrev), (Button)findViewById(ViewIds.guideNext));
		showStep(1);
	}

	/** Shows step number step (1 to stepCount). */
	void showStep(int step) {
		currentStep = step;
		tvNumber.setText(getString(StringIds.guideStepNumber, step, stepCount));
		tvText.setText(steps[step - 1]);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 1)
			return null;
		return new AlertDialog.Builder(this).setTitle(StringIds.guideDoneTitle)
				.setMessage(StringIds.guideDoneMessage)
				.setIcon(DrawableIds.dialogIcon)
				.setPositiveButton(android.R.string.yes, new GuideCloseListener(this))
				.setNegativeButton(android.R.string.no, null).create();
	}
}
