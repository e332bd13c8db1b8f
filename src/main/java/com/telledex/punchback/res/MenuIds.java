package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Menu ids, as aapt gives them in R.
 */
public final class MenuIds {
    public static final int pagerMenu = R.menu.pager_menu;
}
