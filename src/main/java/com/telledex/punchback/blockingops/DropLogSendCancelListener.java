/*
 * Dialog button listener that keeps a reference to the drop log display but does nothing when
 * pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class DropLogSendCancelListener implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogSendCancelListener(DropLogDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
