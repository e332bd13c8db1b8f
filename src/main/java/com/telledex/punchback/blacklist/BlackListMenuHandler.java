/*
 * Maps option indexes from the blacklist menu to actions. Options 0 and 1 add or import numbers.
 * Options 2 to 4 store an entry whose number is a single symbol, with every other field zero or
 * null. Options 5 to 7 switch the sort order. Each insert opens the shared blackListDb, writes,
 * and closes it, then redraws the list in the current sorting mode.
 */
package com.telledex.punchback.blacklist;

import com.telledex.punchback.menu.OnOptionSelectedListener;

final class BlackListMenuHandler
  implements OnOptionSelectedListener
{
  final BlackList blackList;

  BlackListMenuHandler(BlackList blackList)
  {
    this.blackList = blackList;
  }

  @Override
  public final boolean onOptionSelected(int option)
  {
    switch (option)
    {
    case 0:
      BlackList.addNumber(this.blackList);
      break;
    case 1:
      BlackList.importNumbers(this.blackList);
      break;
    case 2:
      // The database is opened only around the single insert and is closed before the list is
      // refreshed with the unchanged sortingMode.
      this.blackList.blackListDb.open();
      this.blackList.blackListDb.addBlackListNumber("*", null, null, 2, 0, 0L, 0, 0, 0, null, null, 0);
      this.blackList.blackListDb.close();
      this.blackList.refreshList(this.blackList.sortingMode);
      break;
    case 3:
      this.blackList.blackListDb.open();
      this.blackList.blackListDb.addBlackListNumber("$", null, null, 2, 0, 0L, 0, 0, 0, null, null, 0);
      this.blackList.blackListDb.close();
      this.blackList.refreshList(this.blackList.sortingMode);
      break;
    case 4:
      this.blackList.blackListDb.open();
      this.blackList.blackListDb.addBlackListNumber("#", null, null, 2, 0, 0L, 0, 0, 0, null, null, 0);
      this.blackList.blackListDb.close();
      this.blackList.refreshList(this.blackList.sortingMode);
      break;
    case 5:
      // refreshList gets the new mode directly, so the list is redrawn before the field changes.
      // The preference "blacklistsortingmode" is then written with commit, which saves it
      // synchronously.
      this.blackList.refreshList(1);
      this.blackList.sortingMode = 1;
      this.blackList.prefsEditor.putInt("blacklistsortingmode", this.blackList.sortingMode);
      this.blackList.prefsEditor.commit();
      break;
    case 6:
      this.blackList.refreshList(2);
      this.blackList.sortingMode = 2;
      this.blackList.prefsEditor.putInt("blacklistsortingmode", this.blackList.sortingMode);
      this.blackList.prefsEditor.commit();
      break;
    case 7:
      this.blackList.refreshList(0);
      this.blackList.sortingMode = 0;
      this.blackList.prefsEditor.putInt("blacklistsortingmode", this.blackList.sortingMode);
      this.blackList.prefsEditor.commit();
      break;
    default:
      break;
    }
    // Any option, including one outside 0 to 7, is reported as handled.
    return true;
  }
}
