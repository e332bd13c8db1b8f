/*
 * Confirm handler of the clear-weapons dialog; it works through the owner's database and
 * refreshList.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Deletes every weapon but the default ones and refreshes the list.
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  ClearConfirmListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    Cursor weapons = this.display.database.fetchAllWeapons();
    // Every id is passed, but deleteWeapon only removes ids above DEFAULT_WEAPONS (4): with ids 1
    // to 6, only 5 and 6 go. Deleting inside the loop works because fetchAllWeapons returns a
    // copy.
    while (weapons.moveToNext())
      this.display.database.deleteWeapon(weapons.getLong(weapons.getColumnIndex("_id")));
    weapons.close();
    this.display.refreshList();
  }
}
