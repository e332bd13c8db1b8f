/*
 * Background task that erases call log entries for one number; PunchBackServiceHandler builds it
 * for message 800 after clearing erase_number in preferences.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.util.DeviceUtil;

final class ServiceNumberRunnable implements Runnable {

    ServiceNumberRunnable(PunchBackServiceHandler punchbackservicehandler, final String phoneNumber)
    {
        handler = punchbackservicehandler;
        this.phoneNumber = phoneNumber;
    }

    public final void run()
    {
        DeviceUtil.eraseCallLog(handler.service, phoneNumber);
    }

    final PunchBackServiceHandler handler;
    private final String phoneNumber;
}
