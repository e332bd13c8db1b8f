/*
 * Copies a checkbox's state into the popup window's addToBlockList flag, which the answer button
 * later reads to add the number to the block list, then applies the window's preferences editor.
 */
package com.telledex.punchback.blockingops;

import android.widget.CompoundButton;

final class CallCheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final InCallPopUpWnd wnd;

	CallCheckChangeListener(InCallPopUpWnd incallpopupwnd) {
		wnd = incallpopupwnd;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean isChecked) {
		if (isChecked)
			wnd.addToBlockList = true;
		else
			wnd.addToBlockList = false;
		wnd.preferencesEditor.apply();
	}
}
