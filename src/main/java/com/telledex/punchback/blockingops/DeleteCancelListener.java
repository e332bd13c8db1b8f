/*
 * Counterpart of DeleteConfirmListener on the delete-weapon dialog; the selected weapon and the
 * list stay as they are.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

/**
 * Cancel: deletes nothing; the dialog dismisses itself.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener
{
  final WeaponListDisplay display;

  DeleteCancelListener(WeaponListDisplay display)
  {
    this.display = display;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
