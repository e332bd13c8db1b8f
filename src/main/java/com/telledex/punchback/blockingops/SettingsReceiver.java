package com.telledex.punchback.blockingops;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingsReceiver extends BroadcastReceiver {
	final PunchBackIntentService service;

	SettingsReceiver(PunchBackIntentService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		int defaultValue = 1;
		int savedValue = service.prefs.getInt("currentfilter", 1);
		// getAction() must be non-null, because compareTo on null throws.
		if (intent.getAction().compareTo(
				"com.telledex.punchback.filterchanged") == 0) {
			int newValue = intent.getIntExtra("filter", 1);
			service.prefsEditor.putInt(
					"currentfilter", newValue);
			service.prefsEditor.commit();
			// A restart happens only when the filter crosses between 1 and above 1. For example,
			// 1→3 or 2→1 restarts, but 2→3 does not.
			if (!service.callActionPending
					&& (savedValue == 1 && newValue > 1 || savedValue > 1
							&& newValue == 1)) {
				// Restart the service
				Intent restartIntent = new Intent(
						"com.telledex.punchback.restartservice");
				service.sendBroadcast(restartIntent);
			}
			// While a call action is pending, it is cleared only when actionRetryCount is zero.
			if (service.callActionPending && service.actionRetryCount == 0) {
				PunchBackIntentService.resetCallActionPending(service);
			}
		} else if (intent.getAction().compareTo(
				"com.telledex.punchback.nlservicestart") == 0) {
			boolean isNLEnabled = intent.getBooleanExtra("notificationlistener",
					false);

			// Take the filter value from the listener when it is enabled;
			// zero means the filter has to be asked for
			int  filterFromListener  = defaultValue;
			// When the listener is off, the value stays 1 and is saved as 1.
			if (isNLEnabled)
				filterFromListener = intent.getIntExtra("currentfilter", 1);
			// A listener that reports 0 is asked again with "getfilter", and nothing is saved.
			if (filterFromListener == 0) {
				// Filter value not received from listener, send a broadcast to
				// ask for the value
				Intent serviceStartIntent = new Intent(
						"com.telledex.punchback.nlservicecommand");
				serviceStartIntent.putExtra("command", "getfilter");
				service.sendBroadcast(serviceStartIntent);
			} else {
				// Save the filter value and restart the service
				service.prefsEditor.putBoolean(
						"notificationlistener", isNLEnabled);
				service.prefsEditor.putInt("currentfilter",
						filterFromListener);
				service.prefsEditor.commit();
				Intent restartIntent = new Intent(
						"com.telledex.punchback.restartservice");
				service.sendBroadcast(restartIntent);
			}
		}
	}
}
