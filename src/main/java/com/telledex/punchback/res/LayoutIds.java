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
    public static final int ruleList = R.layout.rule_list;
    public static final int ruleEdit = R.layout.rule_edit;
}
