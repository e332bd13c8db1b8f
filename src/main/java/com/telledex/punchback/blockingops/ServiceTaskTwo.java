/*
 * Runs PunchBackService.message805Task off the handler thread; PunchBackServiceHandler starts it
 * in a new thread for message 805.
 */
package com.telledex.punchback.blockingops;

final class ServiceTaskTwo implements Runnable {

    ServiceTaskTwo(PunchBackServiceHandler punchbackservicehandler)
    {
        handler = punchbackservicehandler;
    }

    final PunchBackServiceHandler handler;

    public final void run()
    {
    	PunchBackService.message805Task(handler.service);
    }
}
