package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: does nothing; the dialog dismisses itself.
 */
final class DropLogSendCancelListener implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogSendCancelListener(DropLogDisplay paramDropLogDisplay)
  {
    this.display = paramDropLogDisplay;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
