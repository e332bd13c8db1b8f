/*
 * Thread body that ServiceHandler starts when it handles message 905.
 */
package com.telledex.punchback.blockingops;

final class IdleRunnableTwo implements Runnable {
	final ServiceHandler h;

	IdleRunnableTwo(ServiceHandler h) {
		this.h = h;
	}

	public final void run() {
	}
}
