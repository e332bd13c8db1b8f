/*
 * Message dispatcher for PunchBackIntentService that mirrors PunchBackServiceHandler with
 * 900-series codes. Call-log erasure and the 909/905 runnables go to new threads. Other codes end
 * or answer calls, change the ringer mode, toggle the call-state listener, or clear the
 * missed-call notice and write the block log. The two ending paths differ: 904 records m_bKillCall
 * in preferences, while 901 queues 902 two seconds later.
 */
package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.view.KeyEvent;

import com.telledex.punchback.util.DeviceUtil;
import com.phone.call.CallControl;

final class ServiceHandler extends Handler {
	final PunchBackIntentService service;

	ServiceHandler(PunchBackIntentService intentservice) {
		service = intentservice;
	}

	public final void handleMessage(Message message) {
		if (message.what == 900) {
			Bundle bundle = message.getData();
			if (bundle != null) {
				String number = bundle.getString("phonenumber");
				Thread thread = new Thread(new NumberRunnable(this, number)); 
				thread.start();
			}
		} else if (message.what == 904) {
			// Pre-Gingerbread devices end the call through CallControl; later ones get a simulated
			// headset hook.
			if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
				try {
					CallControl.endCall();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				PunchBackIntentService.sendHeadsetHook(service, service);
			}
			// m_bKillCall goes through the service's shared editor, and apply writes it
			// asynchronously.
			service.prefsEditor.putBoolean("m_bKillCall", true);
			service.prefsEditor.apply();

			if (!service.htcMode && !service.lgMode && !service.hangUpDelay) {
			}
		} else if (message.what == 901) {
			if (DeviceUtil.getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
				try {
					CallControl.endCall();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				PunchBackIntentService.sendHeadsetHook(service, service);
			}
			service.messageHandler.sendEmptyMessageDelayed(902, 2000L);
		} else if (message.what == 912) {
			CallControl.answerRingingCall();
		} else if (message.what == 902 || message.what == 911) {
			// lgMode takes the long-press hook; otherwise newEndMode chooses a dispatched headset
			// press over answerRingingCall.
			if (service.lgMode) {
				PunchBackIntentService.sendLongPressHeadsetHook(service);
			} else {
				if (service.newEndMode) {
					// Simulate a press of the headset button
					long now = System.currentTimeMillis();
					// Down time is now and event time is now plus one millisecond; the up event is
					// built with the short constructor.
					KeyEvent keyevent = new KeyEvent(now, 1L + now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK, 0, 0, 0,
							0, KeyEvent.FLAG_LONG_PRESS);
					KeyEvent keyevent1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);
					service.audioManager.dispatchMediaKeyEvent(keyevent);
					service.audioManager.dispatchMediaKeyEvent(keyevent1);
				} else {
					CallControl.answerRingingCall();
				}
			}

		} else if (message.what == 909) {
			Thread thread = new Thread(new IdleRunnableOne(this));
			thread.start();
		} else if (message.what == 905) {
			Thread thread1 = new Thread(new IdleRunnableTwo(this));
			thread1.start();
		} else if (message.what == 906) {
			Bundle bundle1 = message.getData();
			if (bundle1 != null) {
				int i = bundle1.getInt("ring_tone");
				service.audioManager.setRingerMode(i);
			}
		} else if (message.what == 907) {
			// 907 starts and 908 stops call-state updates for the static listener, each only if it
			// is set.
			if (PunchBackIntentService.ringingStateListener != null) {
				service.telephonyManager.listen(
						PunchBackIntentService.ringingStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		} else if (message.what == 908) {
			if (PunchBackIntentService.ringingStateListener != null) {
				service.telephonyManager.listen(
						PunchBackIntentService.ringingStateListener, PhoneStateListener.LISTEN_NONE);
			}
		} else if (message.what == 903) {
			// Asks the notification-listener side to clear the missed-call notice before the block
			// log is written.
			Intent intent = new Intent("com.telledex.punchback.nlservicecommand");
			intent.putExtra("command", "clearmissedcall");
			service.sendBroadcast(intent);
			PunchBackIntentService.writeBlockLog(service);
		}
	}
}
