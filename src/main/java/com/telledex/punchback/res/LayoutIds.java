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
    public static final int weapon_list = R.layout.weapon_list;
    public static final int weapon_row = R.layout.weapon_row;
    public static final int url_input_dialog = R.layout.url_input_dialog;
    public static final int directory_input_dialog = R.layout.directory_input_dialog;
    public static final int droplog_row = R.layout.droplog_row;
    public static final int droplog_sms_dialog = R.layout.droplog_sms_dialog;
    public static final int droplog_mute_dialog = R.layout.droplog_mute_dialog;
}
