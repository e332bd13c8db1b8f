/*
 * Dialog button listener that runs no action of its own, so pressing the button only closes the
 * dialog.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final BlackList blackList;

  CancelClickListener(BlackList blackList)
  {
    this.blackList = blackList;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
