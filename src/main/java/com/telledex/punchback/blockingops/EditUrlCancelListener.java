package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: adds no weapon; the dialog dismisses itself.
 */
final class EditUrlCancelListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  EditUrlCancelListener(WeaponListDisplay paramWeaponListDisplay)
  {
    this.display = paramWeaponListDisplay;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
