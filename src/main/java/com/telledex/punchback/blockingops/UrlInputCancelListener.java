/*
 * Tied to one WeaponListDisplay at construction; the weapon list and its database stay as they
 * were when this button is pressed.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: does nothing; the dialog dismisses itself.
 */
final class UrlInputCancelListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  UrlInputCancelListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
