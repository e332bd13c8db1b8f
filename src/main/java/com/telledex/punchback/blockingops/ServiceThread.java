/*
 * Thread that runs DeviceUtil.performBackgroundWork for the service while holding this thread
 * object's own monitor.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class ServiceThread extends Thread {
	final PunchBackService service;

	ServiceThread(PunchBackService service) {
		this.service = service;
	}

	public final void run() {
		synchronized (this) {
			DeviceUtil.performBackgroundWork(service);
		}
	}
}
