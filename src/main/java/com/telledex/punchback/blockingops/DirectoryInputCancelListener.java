package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: does nothing; the dialog dismisses itself.
 */
final class DirectoryInputCancelListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  DirectoryInputCancelListener(WeaponListDisplay paramWeaponListDisplay)
  {
    this.display = paramWeaponListDisplay;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
