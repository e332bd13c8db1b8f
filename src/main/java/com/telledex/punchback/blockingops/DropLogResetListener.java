/*
 * Deletes the display's selected entry when the button is pressed, refreshing the list before
 * closing the database so the refresh runs while it is still open.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

final class DropLogResetListener implements android.content.DialogInterface.OnClickListener
{
  final DropLogDisplay display;

  DropLogResetListener(DropLogDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.display.database.open();
    this.display.database.deleteEntry(this.display.selectedId);
    this.display.refreshList();
    this.display.database.close();
  }
}
