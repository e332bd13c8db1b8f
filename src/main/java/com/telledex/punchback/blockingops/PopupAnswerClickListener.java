/*
 * Handles clicks in the in-call popup. Only the action button schedules message 800 one second
 * later, adds the number to the block list, and opens the profile list when the checkboxes set
 * those flags. Any click finishes the window.
 */
package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.view.View;

final class PopupAnswerClickListener implements android.view.View.OnClickListener {
	final InCallPopUpWnd wnd;

	PopupAnswerClickListener(InCallPopUpWnd incallpopupwnd) {
		wnd = incallpopupwnd;
	}

	public final void onClick(View view) {
		if (view == wnd.actionButton) {
			wnd.popupHandler.sendEmptyMessageDelayed(800, 1000L);
			if (wnd.addToBlockList)
				InCallPopUpWnd.addNumberToBlockList(wnd);
			if (wnd.addToProfile) {
				Intent intent = new Intent(wnd, ProfileListDisplay.class);
				intent.putExtra("number", wnd.number);
				intent.putExtra("callerid", wnd.callerId);
				wnd.startActivity(intent);
			}
		}
		wnd.finish();
	}
}
