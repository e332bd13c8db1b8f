package com.telledex.punchback.blockingops;

import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

/**
 * The running blocker, started and stopped from the home screen. Its listener hands each call
 * state and number to PunchBackIntentService, which screens the call; its handler attaches and
 * detaches that listener and does the service's own call work.
 */
public class PunchBackService extends Service {
	static PhoneStateListener ringingStateListener;
	AudioManager audioManager;
	TelephonyManager telephonyManager;
	MediaPlayer mediaPlayer;
	boolean showWeapon = false;
	boolean playRingtone = false;
	String ringtoneUri;
	int ringtoneResId;
	DevicePolicyManager devicePolicyManager;
	// The app has no device admin receiver of its own, so 803 never finds an active admin.
	ComponentName adminComponent;
	boolean lockOnHangup = false;
	boolean lockWhenLocked = false;
	boolean lockEnabled = false;
	boolean killRequested = false;
	boolean callActive = false;
	boolean pendingCall = false;
	boolean callEnded = false;
	boolean mediaKeyEnabled = false;
	String eraseNumber;
	Handler retryHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Reads the settings the handler acts on, attaches the call-state listener (807; the
	 * intent service's 907/908 reach the same listener) and starts the background work.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		SharedPreferences blockerPrefs = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		lockEnabled = blockerPrefs.getBoolean("enable_lock_screen", false);
		mediaKeyEnabled = blockerPrefs.getBoolean("new_end_mode", false);
		eraseNumber = blockerPrefs.getString("erase_number", null);
		retryHandler = new PunchBackServiceHandler(this);
		ringingStateListener = new RingingStateListener(this);
		PunchBackIntentService.ringingStateListener = ringingStateListener;
		retryHandler.sendEmptyMessage(807);
		new ServiceThread(this).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	/** Detaches the listener (808), so a stopped blocker hands on no call. */
	@Override
	public void onDestroy() {
		retryHandler.sendEmptyMessage(808);
		super.onDestroy();
	}

	/** Lets the pending call go; the handler's 810 then marks it ended. */
	void releaseCall() {
		pendingCall = false;
	}

	/** The weapon overlay is up: the default sound is done. */
	static void clearShowWeapon(PunchBackService service) {
		service.showWeapon = false;
	}

	/** The ringtone plays: the custom sound is done. */
	static void clearPlayRingtone(PunchBackService service) {
		service.playRingtone = false;
	}

	/** A released pending call has ended. */
	static void markCallEnded(PunchBackService service) {
		service.callEnded = true;
	}

	/** The number asked to be erased: its call log goes (800, which clears the request). */
	static void requestCallLogErase(PunchBackService service) {
		Message message = service.retryHandler.obtainMessage(800);
		Bundle bundle = new Bundle();
		bundle.putString("phonenumber", service.eraseNumber);
		message.setData(bundle);
		service.retryHandler.sendMessage(message);
	}

	/** 804's task: none of its own, as the intent service's 909 task (IdleRunnableOne) has none. */
	static void message804Task(PunchBackService service) {
	}

	/** Ends the call by a press of the headset button, as the intent service's sendHeadsetHook does. */
	static void sendHeadsetHook(PunchBackService service, Context context) {
		service.audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		service.audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
	}

	/** Answers the pending call by a long press of the headset button. */
	static void sendLongPressHeadsetHook(PunchBackService service) {
		PunchBackIntentService.sendLongPressHeadsetHook(service);
	}

	/** 805's task: none of its own, as the intent service's 905 task (IdleRunnableTwo) has none. */
	static void message805Task(PunchBackService service) {
	}
}
