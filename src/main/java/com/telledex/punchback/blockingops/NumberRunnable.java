/*
 * Erases call log entries for one phone number on a background thread; ServiceHandler builds it
 * from the phonenumber extra of message 900.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class NumberRunnable implements Runnable {
	final ServiceHandler handler;
	private final String phoneNumber;

	NumberRunnable(ServiceHandler servicehandler, final String phoneNumber) {
		handler = servicehandler;
		this.phoneNumber = phoneNumber;
	}

	public final void run() {
		DeviceUtil.eraseCallLog(handler.service, phoneNumber);
	}
}
