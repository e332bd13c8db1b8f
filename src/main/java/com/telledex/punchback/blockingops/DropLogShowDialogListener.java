/*
 * Dialog button listener that asks the drop log display to show its dialog with id 2 when pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class DropLogShowDialogListener
  implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogShowDialogListener(DropLogDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.display.showDialog(2);
  }
}
