package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Opens the display's dialog 2 when this button is pressed.
 */
final class DropLogShowDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogShowDialogListener(DropLogDisplay paramDropLogDisplay)
  {
    this.display = paramDropLogDisplay;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.display.showDialog(2);
  }
}
