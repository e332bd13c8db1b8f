/*
 * Dispatches call-control messages for PunchBackService, keyed by message.what. Call-log erasure
 * and the 804/805 tasks run on new threads. Other branches end, answer or release calls, change
 * the ringer mode, register or drop the call-state listener, and clean up after a call, reading or
 * setting service state such as pendingCall and killRequested.
 */
package com.telledex.punchback.blockingops;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.view.KeyEvent;

import com.telledex.punchback.util.DeviceUtil;
import com.phone.call.CallControl;

final class PunchBackServiceHandler extends Handler {
	final PunchBackService service;

	PunchBackServiceHandler(PunchBackService service) {
		this.service = service;
	}

	public void handleMessage(Message message) {
		if (message.what == 800) {
			Bundle bundle = message.getData();
			if (bundle != null) {
				String number = bundle.getString("phonenumber");
				SharedPreferences sharedpreferences = service.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
				// The erase_number entry is cleared synchronously with commit before the erase
				// thread starts.
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("erase_number", null);
				editor.commit();
				Thread thread = new Thread(new ServiceNumberRunnable(this, number));
				thread.start();
			}
		} else if (message.what == 801) {
			// Below Gingerbread the call is ended through CallControl; newer releases get a
			// simulated headset hook instead.
			if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
				try {
					CallControl.endCall();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				PunchBackService.sendHeadsetHook(service, service);
			}
			// A retry 802 is queued two seconds later only when no call is active, pending or
			// already ended.
			service.killRequested = true;
			if (!service.callActive && !service.pendingCall
					&& !service.callEnded)
				service.retryHandler.sendEmptyMessageDelayed(802, 2000L);
		} else if (message.what == 812) {
			CallControl.answerRingingCall();
		} else if (message.what == 802 || message.what == 811) {
			// A pending call gets the long-press hook; otherwise mediaKeyEnabled picks between a
			// dispatched headset press and answerRingingCall.
			if (service.pendingCall) {
				PunchBackService.sendLongPressHeadsetHook(service);
			} else {
				if (service.mediaKeyEnabled) {
					// Simulate a press of the headset button
					long now = System.currentTimeMillis();
					// The down event carries FLAG_LONG_PRESS, with an event time one millisecond
					// after its down time; the up event uses the same keycode.
					KeyEvent keyevent = new KeyEvent(now, 1L + now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0, 0, 0,
							0, KeyEvent.FLAG_LONG_PRESS);
					KeyEvent keyevent1 = new KeyEvent(KeyEvent.ACTION_UP,
							KeyEvent.KEYCODE_HEADSETHOOK);
					service.audioManager.dispatchMediaKeyEvent(keyevent);
					service.audioManager.dispatchMediaKeyEvent(keyevent1);
				} else {
					CallControl.answerRingingCall();
				}
			}
		} else if (message.what == 810) {
			if (service.pendingCall) {
				service.releaseCall();
				PunchBackService.markCallEnded(service);
			}
		} else if (message.what == 804) {
			Thread thread = new Thread(new ServiceTaskOne(this));
			thread.start();
		} else if (message.what == 805) {
			Thread thread1 = new Thread(new ServiceTaskTwo(this));
			thread1.start();
		} else if (message.what == 806) {
			Bundle bundle1 = message.getData();
			if (bundle1 != null) {
				int i = bundle1.getInt("ring_tone");
				service.audioManager.setRingerMode(i);
			}
		} else if (message.what == 807) {
			// The listener is static and is checked for null first; 808 mirrors this with
			// LISTEN_NONE.
			if (PunchBackService.ringingStateListener != null) {
				service.telephonyManager.listen(
						PunchBackService.ringingStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		} else if (message.what == 808) {
			if (PunchBackService.ringingStateListener != null) {
				service.telephonyManager.listen(
						PunchBackService.ringingStateListener, PhoneStateListener.LISTEN_NONE);
			}
		} else if (message.what == 803) {
			Intent intent = new Intent(
					"com.telledex.punchback.nlservicecommand");
			intent.putExtra("command", "clearmissedcall");
			service.sendBroadcast(intent);
			
			// Locks the screen only when device admin is active, lockEnabled is set, and either
			// lockOnHangup is set or lockWhenLocked is clear.
			if (service.devicePolicyManager.isAdminActive(service.adminComponent))
			{
				if (service.lockOnHangup || !service.lockWhenLocked) {
					if (service.lockEnabled)
						service.devicePolicyManager.lockNow();
				}
			}
			
			// Erasure is requested only when eraseNumber holds non-blank text.
			if ((service.eraseNumber != null) && (service.eraseNumber.trim().length() > 0))
				PunchBackService.requestCallLogErase(service);
		}
	}
}
