package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Layout ids, as aapt gives them in R.
 */
public final class LayoutIds {
    public static final int punchbackSetup = R.layout.punchback_setup;
    public static final int image_text_item = R.layout.image_text_item;
    // Also the id of the blocker's status notification.
    public static final int statusNotification = R.layout.status_notification;
    // Guides, about, what is new and the intro pager (issue 13).
    public static final int guideStep = R.layout.guide_step;
    public static final int guideListItem = R.layout.guide_list_item;
    public static final int guideWhiteListSafeCall = R.layout.guide_white_list_safe_call;
    public static final int guidePasswordDialog = R.layout.guide_password_dialog;
    public static final int guidePasswordCheckDialog = R.layout.guide_password_check_dialog;
    public static final int guideIdleTimeoutDialog = R.layout.guide_idle_timeout_dialog;
    public static final int pagerActivity = R.layout.pager_activity;
    public static final int pagerPage = R.layout.pager_page;
}
