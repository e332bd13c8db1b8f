package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * OK on the playback error: does nothing; the dialog dismisses itself.
 */
final class ErrorOkListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  ErrorOkListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
