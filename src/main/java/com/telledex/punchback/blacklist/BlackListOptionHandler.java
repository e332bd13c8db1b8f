/*
 * Handles blacklist options for adding a number and choosing among three sort orders. Adding is
 * limited to 5 stored numbers unless the "subscription_verified" preference is true. A sort choice
 * redraws the list in the new mode and then stores that mode in the activity and in the
 * "blacklistsortingmode" preference.
 */
package com.telledex.punchback.blacklist;

import android.preference.PreferenceManager;

import com.telledex.punchback.menu.OnOptionSelectedListener;

final class BlackListOptionHandler
  implements OnOptionSelectedListener
{
  final BlackList blackList;

  BlackListOptionHandler(BlackList blackList)
  {
    this.blackList = blackList;
  }

  @Override
  public final boolean onOptionSelected(int option)
  {
    switch (option)
    {
    case 0:
      // With a verified subscription the count check is skipped and the database isn't opened
      // here.
      if (PreferenceManager.getDefaultSharedPreferences(this.blackList).getBoolean("subscription_verified", false))
      {
        BlackList.addNumber(this.blackList);
        break;
      }
      // without a verified subscription no more than 5 numbers can be added
      this.blackList.blackListDb.open();
      // With 5 or more stored entries, dialog 24 is shown instead of the add flow. With 4, adding
      // proceeds. The database stays open while addNumber runs and is closed afterwards in both
      // cases.
      if (this.blackList.blackListDb.getBlackListCount() >= 5)
      {
        this.blackList.showDialog(24);
      }
      else
      {
        BlackList.addNumber(this.blackList);
      }
      this.blackList.blackListDb.close();
      break;
    case 1:
      this.blackList.refreshList(1);
      this.blackList.sortingMode = 1;
      this.blackList.prefsEditor.putInt("blacklistsortingmode", this.blackList.sortingMode);
      this.blackList.prefsEditor.commit();
      break;
    case 2:
      this.blackList.refreshList(2);
      this.blackList.sortingMode = 2;
      this.blackList.prefsEditor.putInt("blacklistsortingmode", this.blackList.sortingMode);
      this.blackList.prefsEditor.commit();
      break;
    case 3:
      this.blackList.refreshList(0);
      this.blackList.sortingMode = 0;
      this.blackList.prefsEditor.putInt("blacklistsortingmode", this.blackList.sortingMode);
      this.blackList.prefsEditor.commit();
      break;
    default:
      break;
    }
    return true;
  }
}
