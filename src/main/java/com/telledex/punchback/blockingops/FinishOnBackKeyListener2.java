/*
 * Closes the given setup when the back key goes down while its dialog has focus, without consuming
 * the key.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FinishOnBackKeyListener2 implements DialogInterface.OnKeyListener {
	final PunchBackSetup setup;

	FinishOnBackKeyListener2(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Checking ACTION_DOWN means finish runs once per press, not again on the key release.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			setup.finish();
		}
		// Returning false leaves the event unconsumed, so the dialog's own back handling still
		// runs.
		return false;
	}
}
