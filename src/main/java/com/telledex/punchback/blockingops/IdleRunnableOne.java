/*
 * Thread body that ServiceHandler starts when it handles message 909.
 */
package com.telledex.punchback.blockingops;

final class IdleRunnableOne implements Runnable {
	final ServiceHandler h;

	IdleRunnableOne(ServiceHandler h) {
		this.h = h;
	}

	public final void run() {
	}
}
