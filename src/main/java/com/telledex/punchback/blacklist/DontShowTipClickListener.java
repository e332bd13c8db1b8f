/*
 * Records the choice to hide the blacklist tip by setting "show_blacklist_tip" to false. apply
 * saves it in the background, so the click isn't blocked.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class DontShowTipClickListener
  implements DialogInterface.OnClickListener
{
  final BlackList blackList;

  DontShowTipClickListener(BlackList blackList)
  {
    this.blackList = blackList;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.blackList.prefsEditor.putBoolean("show_blacklist_tip", false);
    this.blackList.prefsEditor.apply();
  }
}
