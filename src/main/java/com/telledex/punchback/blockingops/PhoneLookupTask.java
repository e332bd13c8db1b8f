/*
 * Runnable that hands its stored phone number and the handler's setup screen to
 * DeviceUtil.lookupNumber; SetupMessageHandler wraps it in a new Thread for message 900.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class PhoneLookupTask implements Runnable {
    final SetupMessageHandler handler;
    private final String phoneNumber;

    PhoneLookupTask(SetupMessageHandler handler, String phone) {
        this.handler = handler;
        this.phoneNumber = phone;
    }

    public final void run() {
        DeviceUtil.lookupNumber(handler.setup, phoneNumber);
    }
}
