/*
 * Drives the timed cycle that DropLogConfirmListener starts. Message 801 ends an active period,
 * lowers the repeat count, and either schedules 802 after the pause or unmutes the microphone once
 * the count reaches 0. Message 802 runs another active period on a new thread and schedules the
 * next 801.
 */
package com.telledex.punchback.blockingops;

import android.os.Handler;
import android.os.Message;

final class DropLogHandler extends Handler
{
  final DropLogDisplay display;

  DropLogHandler(DropLogDisplay display)
  {
    this.display = display;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what == 801)
    {
      try
      {
        com.a.a.a_2.a();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      DropLogDisplay owner = this.display;
      owner.repeatCount = (owner.repeatCount - 1);

      if (this.display.repeatCount > 0)
      {
        this.display.handler.sendEmptyMessageDelayed(802, this.display.pauseSeconds * 1000);
      }
      else
      {
        this.display.audioManager.setMicrophoneMute(false);
      }

    }
    else if (msg.what == 802)
    {
      new Thread(new DropLogHandlerRunnable(this)).start();

      this.display.handler.sendEmptyMessageDelayed(801, this.display.activeSeconds * 1000);
    }
  }
}
