/*
 * Handles one page of report results for FCCSyncIntentService. On error it shows a toast and stops
 * the service. Otherwise it replaces the service's data list with the page and saves it. A
 * non-empty page records the last id and posts CONTINUE_LOADING so FccSyncHandler runs the next
 * query, while an empty page ends the sync with a toast chosen by the service's type.
 */
package com.telledex.punchback.blockingops;

import android.widget.Toast;

import com.telledex.punchback.fcc.RoboCallData;
import com.socrata.android.client.Callback;
import com.socrata.android.client.Response;

import java.util.List;

final class FccSyncDataCallback
  implements Callback
{
  final FCCSyncIntentService service;

  FccSyncDataCallback(FCCSyncIntentService fccSyncService)
  {
    this.service = fccSyncService;
  }

  public final void onResults(Response result)
  {
    if (result.hasError())
    {
      Toast.makeText(this.service.m_ctx, "FCC report sync failed, please check your Internet.", Toast.LENGTH_LONG).show();
      this.service.stopSelf();
      return;
    }

    List records = (List)result.getEntity();
    // Clearing first means saveReports receives only this page's records, not those of earlier
    // pages.
    this.service.data.clear();
    this.service.data.addAll(records);
    this.service.mDbHelper.saveReports(this.service.data);

    if (records.size() == 0)
    {
      if ((this.service.type != null) && (this.service.type.compareTo("query") == 0))
      {
          Toast.makeText(this.service.m_ctx, "FCC lastest report has been synced to the app, future updates will be synced automatically.", Toast.LENGTH_LONG).show();
      }
      else if ((this.service.type != null) && (this.service.type.compareTo("checkversion") == 0))
      {
          Toast.makeText(this.service.m_ctx, "FCC Spam Report updated.", Toast.LENGTH_LONG).show();
      }

      this.service.stopSelf();
    }
    else
    {
        // Keeps the page's last record id in last_id before asking for another page.
        this.service.last_id = ((RoboCallData)records.get(records.size()-1)).getId();

      this.service.m_handler.sendEmptyMessage(FCCSyncIntentService.CONTINUE_LOADING);
      return;
    }
  }
}
