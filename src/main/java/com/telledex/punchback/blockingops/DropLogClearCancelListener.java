/*
 * Dialog button listener that keeps a reference to the drop log display but does nothing when
 * pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class DropLogClearCancelListener implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogClearCancelListener(DropLogDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
