package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Deletes the weapon selected in the list, unless it is a default one, and refreshes the list.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  DeleteConfirmListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.display.database.deleteWeapon(this.display.getSelectedItemId());
    this.display.refreshList();
  }
}
