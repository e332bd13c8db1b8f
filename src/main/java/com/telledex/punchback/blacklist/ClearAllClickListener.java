/*
 * Confirms clearing the blacklist. It deletes every stored entry inside one open/close of the
 * database and then redraws the list, keeping the current sorting mode.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class ClearAllClickListener
  implements DialogInterface.OnClickListener
{
  final BlackList blackList;

  ClearAllClickListener(BlackList blackList)
  {
    this.blackList = blackList;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.blackList.blackListDb.open();
    this.blackList.blackListDb.clearBlackList();
    this.blackList.blackListDb.close();
    this.blackList.refreshList(this.blackList.sortingMode);
  }
}
