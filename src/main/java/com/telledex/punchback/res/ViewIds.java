package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * View ids, as aapt gives them in R.
 */
public final class ViewIds {
    public static final int homeGrid = R.id.homeGrid;
    public static final int toolboxTab = R.id.toolboxTab;
    public static final int toolboxList = R.id.toolboxList;
    public static final int item_icon = R.id.item_icon;
    public static final int item_label = R.id.item_label;
    // Guides, about, what is new and the intro pager (issue 13).
    public static final int guideStepNumber = R.id.guideStepNumber;
    public static final int guideStepText = R.id.guideStepText;
    public static final int guidePrev = R.id.guidePrev;
    public static final int guideNext = R.id.guideNext;
    public static final int listItemTitle = R.id.listItemTitle;
    public static final int listItemMessage = R.id.listItemMessage;
    public static final int listItemNextIcon = R.id.listItemNextIcon;
    public static final int safeCallTitle = R.id.safeCallTitle;
    public static final int safeCallMessage = R.id.safeCallMessage;
    public static final int safeCallButton = R.id.safeCallButton;
    public static final int passwordInput = R.id.passwordInput;
    public static final int passwordConfirmInput = R.id.passwordConfirmInput;
    public static final int passwordCheckInput = R.id.passwordCheckInput;
    public static final int idleTimeoutInput = R.id.idleTimeoutInput;
    public static final int pagerRoot = R.id.pagerRoot;
    public static final int pagerViewPager = R.id.pagerViewPager;
    public static final int pagerNext = R.id.pagerNext;
    public static final int pagerSkip = R.id.pagerSkip;
    public static final int pagerDone = R.id.pagerDone;
    public static final int pagerDot1 = R.id.pagerDot1;
    public static final int pagerDot2 = R.id.pagerDot2;
    public static final int pagerDot3 = R.id.pagerDot3;
    public static final int pagerDot4 = R.id.pagerDot4;
    public static final int pagerDot5 = R.id.pagerDot5;
    public static final int pagerDot6 = R.id.pagerDot6;
    public static final int pagerMenuAction = R.id.pagerMenuAction;
    public static final int pagerPageTitle = R.id.pagerPageTitle;
    public static final int pagerPageText = R.id.pagerPageText;
}
