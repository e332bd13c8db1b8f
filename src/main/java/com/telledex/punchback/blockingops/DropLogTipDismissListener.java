/*
 * Turns the history tip off by writing show_history_tip as false through the display's preferences
 * editor; apply saves it without blocking.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class DropLogTipDismissListener implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogTipDismissListener(DropLogDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.display.prefsEditor.putBoolean("show_history_tip", false);
    this.display.prefsEditor.apply();
  }
}
