/*
 * Counterpart of ClearConfirmListener on the clear-weapons dialog; it leaves the weapon list and
 * database untouched.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: clears nothing; the dialog dismisses itself.
 */
final class ClearCancelListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  ClearCancelListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
