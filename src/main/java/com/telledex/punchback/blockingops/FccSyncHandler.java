/*
 * Runs the service's query each time a CONTINUE_LOADING message arrives and ignores every other
 * message, so callbacks can loop back into runQuery.
 */
package com.telledex.punchback.blockingops;

import android.os.Handler;
import android.os.Message;

final class FccSyncHandler extends Handler
{
  final FCCSyncIntentService service;

  FccSyncHandler(FCCSyncIntentService service)
  {
    this.service = service;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what != FCCSyncIntentService.CONTINUE_LOADING)
      return;
    this.service.runQuery();
  }
}
