/*
 * Decides whether a report sync is needed. It compares the max_id from the query result with the
 * lastsyncid preference, which defaults to "0". It posts CONTINUE_LOADING when the result is
 * higher; otherwise, or on error, it stops the service.
 */
package com.telledex.punchback.blockingops;

import com.socrata.android.client.Callback;
import com.socrata.android.client.Response;

import java.util.List;

final class FccSyncQueryCallback
  implements Callback
{
  final FCCSyncIntentService service;

  FccSyncQueryCallback(FCCSyncIntentService fccSyncService)
  {
    this.service = fccSyncService;
  }

  public final void onResults(Response result)
  {
    if (result.hasError())
    {
      this.service.stopSelf();
      return;
    }

    String recordMaxId = ((FccSyncRecord)((List)result.getEntity()).get(0)).getMaxId();
    String lastId = this.service.sharedPref.getString("lastsyncid", "0");

    // Both ids are parsed as longs and only the first result record is read. For example, max_id
    // "120" against a stored "100" continues loading, while "100" against "100" stops.
    if (Long.parseLong(recordMaxId) > Long.parseLong(lastId))
    {
        this.service.m_handler.sendEmptyMessage(FCCSyncIntentService.CONTINUE_LOADING);
    }
    else
    {
        this.service.stopSelf();
    }
  }
}
