package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * The blocker's call-state listener: each state, with the caller's number, goes to
 * PunchBackIntentService as the extras "state" (TelephonyManager.EXTRA_STATE_*) and "number".
 */
final class RingingStateListener extends PhoneStateListener {
	final PunchBackService service;

	RingingStateListener(PunchBackService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String number) {
		Intent intent = new Intent(service, PunchBackIntentService.class);
		if (state == TelephonyManager.CALL_STATE_RINGING)
			intent.putExtra("state", TelephonyManager.EXTRA_STATE_RINGING);
		else if (state == TelephonyManager.CALL_STATE_OFFHOOK)
			intent.putExtra("state", TelephonyManager.EXTRA_STATE_OFFHOOK);
		else
			intent.putExtra("state", TelephonyManager.EXTRA_STATE_IDLE);
		intent.putExtra("number", number);
		service.startService(intent);
	}
}
