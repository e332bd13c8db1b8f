package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * OK on "cannot delete default": does nothing; the dialog dismisses itself.
 */
final class ConfirmOkListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  ConfirmOkListener(WeaponListDisplay paramWeaponListDisplay)
  {
    this.display = paramWeaponListDisplay;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
