package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * OK on "cannot delete default": does nothing; the dialog dismisses itself.
 */
final class ConfirmOkListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  ConfirmOkListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
