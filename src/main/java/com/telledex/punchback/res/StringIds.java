package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * String ids, as aapt gives them in R.
 */
public final class StringIds {
    public static final int startBlocker = R.string.startBlocker;
    public static final int stopBlocker = R.string.stopBlocker;
    public static final int blockLog = R.string.blockLog;
    public static final int generalSettings = R.string.generalSettings;
    public static final int blacklist = R.string.blacklist;
    public static final int whitelist = R.string.whitelist;
    public static final int privateMailbox = R.string.privateMailbox;
    public static final int profiles = R.string.profiles;
    public static final int contactGroups = R.string.contactGroups;
    public static final int backup = R.string.backup;
    public static final int weapons = R.string.weapons;
    public static final int feedback = R.string.feedback;
    public static final int help = R.string.help;
    public static final int whatIsNew = R.string.whatIsNew;
    public static final int monitor = R.string.monitor;
    public static final int blockerOn = R.string.blockerOn;
    public static final int failsafeOptionsTitle = R.string.failsafeOptionsTitle;
    public static final int enableSafeCallTitle = R.string.enableSafeCallTitle;
    public static final int enableSafeCallSummary = R.string.enableSafeCallSummary;
    public static final int whitelistContactCallTitle = R.string.whitelistContactCallTitle;
    public static final int whitelistContactCallSummary = R.string.whitelistContactCallSummary;
    public static final int failsafeWhitelistContactCallSummary = R.string.failsafeWhitelistContactCallSummary;
    public static final int startOnBootTitle = R.string.startOnBootTitle;
    public static final int startOnBootSummary = R.string.startOnBootSummary;
    public static final int afterCallPopupTitle = R.string.afterCallPopupTitle;
    public static final int afterCallPopupSummary = R.string.afterCallPopupSummary;
    public static final int setForegroundTitle = R.string.setForegroundTitle;
    public static final int setForegroundSummary = R.string.setForegroundSummary;
    public static final int startNotificationText = R.string.startNotificationText;
    public static final int failsafeAlertMessage = R.string.failsafeAlertMessage;
    public static final int failsafeNoticeMessage = R.string.failsafeNoticeMessage;
    public static final int failsafeConfirmMessage = R.string.failsafeConfirmMessage;
    public static final int ringAllContactSummary = R.string.ringAllContactSummary;
    public static final int whitelistContactMsgTitle = R.string.whitelistContactMsgTitle;
    public static final int whitelistContactMsgSummary = R.string.whitelistContactMsgSummary;
    public static final int whitelistAlertMessage = R.string.whitelistAlertMessage;
    public static final int advancedOptionsTitle = R.string.advancedOptionsTitle;
    public static final int debugLogTitle = R.string.debugLogTitle;
    public static final int debugLogSummary = R.string.debugLogSummary;
    public static final int lgModeTitle = R.string.lgModeTitle;
    public static final int specialModeSummary = R.string.specialModeSummary;
    public static final int delayUnit = R.string.delayUnit;
    public static final int delayUnits = R.string.delayUnits;
    public static final int hangupDelayTitle = R.string.hangupDelayTitle;
    public static final int hangupDelaySummary = R.string.hangupDelaySummary;
    public static final int hangupDelayDialogTitle = R.string.hangupDelayDialogTitle;
    public static final int noDelay = R.string.noDelay;
    public static final int secondSmsProtectionTitle = R.string.secondSmsProtectionTitle;
    public static final int addToBlacklistTitle = R.string.addToBlacklistTitle;
    public static final int addToBlacklistSummary = R.string.addToBlacklistSummary;
    public static final int blockerPasswordCategory = R.string.blockerPasswordCategory;
    public static final int enableBlockerPasswordTitle = R.string.enableBlockerPasswordTitle;
    public static final int enableBlockerPasswordSummary = R.string.enableBlockerPasswordSummary;
    public static final int blockerPasswordPrompt = R.string.blockerPasswordPrompt;
    public static final int blockerPasswordMissing = R.string.blockerPasswordMissing;
    public static final int blockerPasswordInvalid = R.string.blockerPasswordInvalid;
    public static final int hideIconMessage = R.string.hideIconMessage;
    public static final int showIconMessage = R.string.showIconMessage;
    public static final int targetPhoneTitle = R.string.targetPhoneTitle;
    public static final int targetPhoneSummary = R.string.targetPhoneSummary;
    public static final int enterPasswordTitle = R.string.enter_password_title;
    public static final int changePasswordTitle = R.string.change_password_title;
    public static final int passwordRetryTitle = R.string.password_retry_title;
    public static final int passwordRetryMessage = R.string.password_retry_message;
    public static final int retryButton = R.string.retry_button;
    public static final int hideIconTitle = R.string.hide_icon_title;
    public static final int hideIconSummary = R.string.hide_icon_summary;
}
