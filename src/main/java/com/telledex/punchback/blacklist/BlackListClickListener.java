/*
 * Handles a click on a blacklist view by opening a menu, choosing the ad-supported one when the
 * app reports ad support and the regular one otherwise.
 */
package com.telledex.punchback.blacklist;

import android.view.View;

import com.telledex.punchback.main.App;

final class BlackListClickListener
  implements View.OnClickListener
{
  final BlackList blackList;

  BlackListClickListener(BlackList blackList)
  {
    this.blackList = blackList;
  }

  @Override
  public final void onClick(View view)
  {
    if (App.getInstance().isAdSupported())
    {
      BlackList.showAdSupportedMenu(this.blackList, view);
      // Returning here means only one of the two menus is shown per click.
      return;
    }
    BlackList.showMenu(this.blackList, view);
  }
}
