package com.telledex.punchback.blockingops;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.phone.call.CallControl;

final class PopupHandler extends Handler {
	final InCallPopUpWnd wnd;

	PopupHandler(InCallPopUpWnd incallpopupwnd) {
		wnd = incallpopupwnd;
	}

	/**
	 * Messages 800 and 801 make the same call; 802 answers through a simulated headset press or
	 * through CallControl.
	 */
	public final void handleMessage(Message message) {
		if (message.what == 800)
			InCallPopUpWnd.startPunchBackIntentService(wnd.context);
		else if (message.what == 801)
			InCallPopUpWnd.startPunchBackIntentService(wnd.context);
		else if (message.what == 802)
			if (wnd.newEndMode) {
				// Simulate a press of the headset button
				long now = System.currentTimeMillis();
				// A down event flagged as a long press, then a matching up event, so
				// receivers see one complete press.
				KeyEvent keyevent = new KeyEvent(now, 1L + now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS);
				KeyEvent keyevent1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
				wnd.audioManager.dispatchMediaKeyEvent(keyevent);
				wnd.audioManager.dispatchMediaKeyEvent(keyevent1);
			} else {
				CallControl.answerRingingCall();
			}
	}
}
