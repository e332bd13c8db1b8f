package com.telledex.punchback.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The private mailbox's alarms, one a private number.
 */
public final class AlarmScheduler {
	/** The broadcast that a private number's alarm sends. */
	static final String ACTION = "com.telledex.punchback.alarm.PRIVATE_SMS";

	private AlarmScheduler() {
	}

	/** Cancels the number's alarm, if one is set. */
	public static void cancelAlarm(Context context, String number) {
		Intent intent = new Intent(ACTION, Uri.fromParts("tel", number, null)).setPackage(context.getPackageName());
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pending != null) {
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
			pending.cancel();
		}
	}
}
