package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: adds no weapon; the dialog dismisses itself.
 */
final class EditUrlCancelListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  EditUrlCancelListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
