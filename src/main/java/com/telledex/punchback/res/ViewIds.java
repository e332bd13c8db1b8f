/*
 * Copies view ids of R into fields named exactly as in R, so each field equals the R.id entry of
 * the same name. A view can be found by one of these ids only inside a layout that declares it, as
 * RuleEditForm does with findViewById on the inflated rule edit view.
 */
package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * View ids, as aapt gives them in R.
 */
public final class ViewIds {
    /**
     * homeGrid, toolboxTab and toolboxList form the first group, before any group comment;
     * item_icon and item_label share the snake_case style of LayoutIds.image_text_item.
     */
    public static final int homeGrid = R.id.homeGrid;
    public static final int toolboxTab = R.id.toolboxTab;
    public static final int toolboxList = R.id.toolboxList;
    public static final int item_icon = R.id.item_icon;
    public static final int item_label = R.id.item_label;
    // Private SMS mailbox.
    public static final int passwordInput = R.id.passwordInput;
    public static final int firstTimeWebView = R.id.firstTimeWebView;
    public static final int traditionalButton = R.id.traditionalButton;
    public static final int conversationButton = R.id.conversationButton;
    public static final int callerIdInput = R.id.callerIdInput;
    public static final int numberInput = R.id.numberInput;
    public static final int smsEditNumber = R.id.smsEditNumber;
    public static final int smsEditCallerId = R.id.smsEditCallerId;
    public static final int smsEditChoose = R.id.smsEditChoose;
    public static final int smsEditSave = R.id.smsEditSave;
    public static final int smsEditClose = R.id.smsEditClose;
    public static final int smsDisplayFrom = R.id.smsDisplayFrom;
    public static final int smsDisplayTime = R.id.smsDisplayTime;
    public static final int smsDisplayBody = R.id.smsDisplayBody;
    public static final int smsDisplayReply = R.id.smsDisplayReply;
    public static final int smsDisplayDelete = R.id.smsDisplayDelete;
    public static final int smsDisplayClose = R.id.smsDisplayClose;
    /**
     * The two mailbox buttons are named by position only; ConversationList sets its buttons
     * through SmsScreenListener.setMailboxButtons.
     */
    public static final int mailboxFirstButton = R.id.mailboxFirstButton;
    public static final int mailboxSecondButton = R.id.mailboxSecondButton;
    public static final int billingBuy = R.id.billingBuy;
    public static final int billingStatus = R.id.billingStatus;
    public static final int newPasswordInput = R.id.newPasswordInput;
    public static final int confirmPasswordInput = R.id.confirmPasswordInput;
    public static final int currentPasswordInput = R.id.currentPasswordInput;
    public static final int newBlockerPasswordInput = R.id.newBlockerPasswordInput;
    public static final int confirmBlockerPasswordInput = R.id.confirmBlockerPasswordInput;
    public static final int passwordEdit = R.id.passwordEdit;
    /**
     * ProfileListWnd finds addRuleButton in LayoutIds.ruleList and relabels it with the add
     * profile string.
     */
    public static final int addRuleButton = R.id.addRuleButton;
    /**
     * ruleName, ruleNumbers, ruleBlockOnce, ruleLimitedUse and ruleExpired are filled and made
     * visible by ProfileListWnd through RuleEditForm.text and check. A view that no screen passes
     * to those methods keeps the visibility its layout gives it.
     */
    public static final int ruleName = R.id.ruleName;
    public static final int ruleContactGroup = R.id.ruleContactGroup;
    public static final int ruleNumbers = R.id.ruleNumbers;
    /**
     * ruleScreenMode and ruleScheduleMode are spinners whose selected position is the mode number
     * itself, 0 to 3 and 0 to 2, so the items RuleEditForm adds must follow the order of the mode
     * numbers.
     */
    public static final int ruleScreenMode = R.id.ruleScreenMode;
    public static final int ruleScheduleMode = R.id.ruleScheduleMode;
    public static final int ruleBlockOnce = R.id.ruleBlockOnce;
    public static final int ruleLimitedUse = R.id.ruleLimitedUse;
    public static final int ruleExpired = R.id.ruleExpired;
    /**
     * ruleEraseCallLog, ruleAutoResponse and ruleAutoResponseText are filled by the RuleEditForm
     * constructor for every kind of rule.
     */
    public static final int ruleEraseCallLog = R.id.ruleEraseCallLog;
    public static final int ruleAutoResponse = R.id.ruleAutoResponse;
    public static final int ruleAutoResponseText = R.id.ruleAutoResponseText;
    /**
     * The weapon_, url_, directory_, log_, sms_ and mute_ ids keep snake_case, the same spelling
     * as their R names.
     */
    public static final int weapon_pick_button = R.id.weapon_pick_button;
    public static final int weapon_stop_button = R.id.weapon_stop_button;
    public static final int weapon_name = R.id.weapon_name;
    public static final int weapon_display_name = R.id.weapon_display_name;
    public static final int url_field = R.id.url_field;
    public static final int directory_field = R.id.directory_field;
    public static final int log_number = R.id.log_number;
    public static final int log_callerid = R.id.log_callerid;
    public static final int log_date = R.id.log_date;
    public static final int log_dropmode = R.id.log_dropmode;
    public static final int sms_message = R.id.sms_message;
    public static final int mute_repeat = R.id.mute_repeat;
    public static final int mute_active = R.id.mute_active;
    public static final int mute_pause = R.id.mute_pause;
    public static final int mute_source = R.id.mute_source;
    // Guides, about, what is new and the intro pager.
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
    public static final int passwordConfirmInput = R.id.passwordConfirmInput;
    public static final int passwordCheckInput = R.id.passwordCheckInput;
    public static final int idleTimeoutInput = R.id.idleTimeoutInput;
    public static final int pagerRoot = R.id.pagerRoot;
    public static final int pagerViewPager = R.id.pagerViewPager;
    public static final int pagerNext = R.id.pagerNext;
    public static final int pagerSkip = R.id.pagerSkip;
    public static final int pagerDone = R.id.pagerDone;
    /**
     * pagerDot1 to pagerDot6 are six ids, as many as ColorIds.pageColor1 to pageColor6.
     */
    public static final int pagerDot1 = R.id.pagerDot1;
    public static final int pagerDot2 = R.id.pagerDot2;
    public static final int pagerDot3 = R.id.pagerDot3;
    public static final int pagerDot4 = R.id.pagerDot4;
    public static final int pagerDot5 = R.id.pagerDot5;
    public static final int pagerDot6 = R.id.pagerDot6;
    public static final int pagerMenuAction = R.id.pagerMenuAction;
    public static final int pagerPageTitle = R.id.pagerPageTitle;
    public static final int pagerPageText = R.id.pagerPageText;
    // Dropbox backup and restore.
    public static final int auth_button = R.id.auth_button;
    public static final int upload_form = R.id.upload_form;
    public static final int status_text = R.id.status_text;
    public static final int restore_button = R.id.restore_button;
    public static final int backup_button = R.id.backup_button;
    // Ring volume and FAQ pages.
    public static final int ringVolumeMessage = R.id.ringVolumeMessage;
    public static final int ringVolumeDone = R.id.ringVolumeDone;
    /**
     * operationWebView and firstTimeWebView are the two web view ids here, named like
     * LayoutIds.operation and LayoutIds.firstTime.
     */
    public static final int operationWebView = R.id.operationWebView;
    // Call screening popups.
    public static final int popupNumber = R.id.popupNumber;
    public static final int popupCallerId = R.id.popupCallerId;
    public static final int popupActionButton = R.id.popupActionButton;
    public static final int popupCallCheckBox = R.id.popupCallCheckBox;
    public static final int popupMessageCheckBox = R.id.popupMessageCheckBox;
    public static final int afterCallNumber = R.id.afterCallNumber;
    public static final int afterCallCallerId = R.id.afterCallCallerId;
    public static final int afterCallBlock = R.id.afterCallBlock;
    public static final int afterCallWhiteList = R.id.afterCallWhiteList;
    public static final int afterCallProfile = R.id.afterCallProfile;
}
