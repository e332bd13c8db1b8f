/*
 * Copies layout resource ids of R into fields. In the code here, ProfileListWnd sets ruleList as
 * its content and RuleEditForm inflates ruleEdit for its dialog.
 */
package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Layout ids, as aapt gives them in R.
 */
public final class LayoutIds {
    public static final int punchbackSetup = R.layout.punchback_setup;
    /**
     * image_text_item and the weapon_, url_, directory_ and droplog_ fields keep the snake_case
     * resource names instead of camelCase.
     */
    public static final int image_text_item = R.layout.image_text_item;
    public static final int billing = R.layout.billing;
    // Also the id of the blocker's status notification.
    public static final int statusNotification = R.layout.status_notification;
    // Private SMS mailbox.
    public static final int privateSmsBoxStart = R.layout.private_sms_box_start;
    /**
     * passwordDialog names the password_entry layout, while passwordDlg names password_dlg; the
     * two fields refer to different layouts.
     */
    public static final int passwordDialog = R.layout.password_entry;
    public static final int firstTime = R.layout.first_time;
    public static final int smsEdit = R.layout.sms_edit;
    public static final int smsEditDialog = R.layout.sms_edit_dialog;
    public static final int smsDisplay = R.layout.sms_display;
    public static final int mailboxList = R.layout.mailbox_list;
    public static final int changePasswordDialog = R.layout.change_password_dialog;
    public static final int blockerPasswordDialog = R.layout.blocker_password_dialog;
    public static final int passwordDlg = R.layout.password_dlg;
    /**
     * ruleList must contain the view addRuleButton, which ProfileListWnd looks up after
     * setContentView. ruleEdit must contain every rule field id that RuleEditForm and
     * ProfileListWnd fill in.
     */
    public static final int ruleList = R.layout.rule_list;
    public static final int ruleEdit = R.layout.rule_edit;
    public static final int weapon_list = R.layout.weapon_list;
    public static final int weapon_row = R.layout.weapon_row;
    public static final int url_input_dialog = R.layout.url_input_dialog;
    public static final int directory_input_dialog = R.layout.directory_input_dialog;
    public static final int droplog_row = R.layout.droplog_row;
    public static final int droplog_sms_dialog = R.layout.droplog_sms_dialog;
    public static final int droplog_mute_dialog = R.layout.droplog_mute_dialog;
    // Guides, about, what is new and the intro pager.
    public static final int guideStep = R.layout.guide_step;
    public static final int guideListItem = R.layout.guide_list_item;
    public static final int guideWhiteListSafeCall = R.layout.guide_white_list_safe_call;
    public static final int guidePasswordDialog = R.layout.guide_password_dialog;
    public static final int guidePasswordCheckDialog = R.layout.guide_password_check_dialog;
    public static final int guideIdleTimeoutDialog = R.layout.guide_idle_timeout_dialog;
    public static final int pagerActivity = R.layout.pager_activity;
    public static final int pagerPage = R.layout.pager_page;
    // Dropbox backup and restore.
    public static final int dropbox_main = R.layout.dropbox_main;
    // Ring volume and FAQ pages.
    public static final int increaseRingVolume = R.layout.increase_ring_volume;
    /**
     * operation belongs to the ring volume and FAQ group, as does ViewIds.operationWebView.
     */
    public static final int operation = R.layout.operation;
    // Call screening popups.
    public static final int inCallPopup = R.layout.in_call_popup;
    /**
     * inCallPopup and afterCallPopup are the two popup layouts; ViewIds lists the popup and
     * afterCall view ids in the same group.
     */
    public static final int afterCallPopup = R.layout.after_call_popup;
}
