/*
 * Runs PunchBackService.message804Task off the handler thread; PunchBackServiceHandler starts it
 * in a new thread for message 804.
 */
package com.telledex.punchback.blockingops;

final class ServiceTaskOne implements Runnable {

    ServiceTaskOne(PunchBackServiceHandler punchbackservicehandler)
    {
        handler = punchbackservicehandler;
    }

    final PunchBackServiceHandler handler;

    public final void run()
    {
    	PunchBackService.message804Task(handler.service);
    }
}
