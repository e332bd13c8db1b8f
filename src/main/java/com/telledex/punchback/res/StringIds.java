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
    // Private SMS mailbox.
    public static final int passwordDialogTitle = R.string.passwordDialogTitle;
    public static final int wrongPasswordTitle = R.string.wrongPasswordTitle;
    public static final int wrongPasswordMessage = R.string.wrongPasswordMessage;
    public static final int smsEditChooseTitle = R.string.smsEditChooseTitle;
    public static final int smsEditEnterTitle = R.string.smsEditEnterTitle;
    public static final int smsEditTitle = R.string.smsEditTitle;
    public static final int smsEditNoNumber = R.string.smsEditNoNumber;
    public static final int smsEditAlreadyPrivate = R.string.smsEditAlreadyPrivate;
    public static final int smsDisplayReply = R.string.smsDisplayReply;
    public static final int smsDisplayNoApp = R.string.smsDisplayNoApp;
    public static final int smsDeleteTitle = R.string.smsDeleteTitle;
    public static final int smsDeleteSender = R.string.smsDeleteSender;
    public static final int smsDeleteAllMessage = R.string.smsDeleteAllMessage;
    public static final int smsDeleteAll = R.string.smsDeleteAll;
    public static final int smsDelete = R.string.smsDelete;
    public static final int smsAddNumber = R.string.smsAddNumber;
    public static final int smsInbox = R.string.smsInbox;
    public static final int app_name = R.string.app_name;
    public static final int checkingData = R.string.checkingData;
    public static final int feedbackMessage = R.string.feedbackMessage;
    public static final int rate = R.string.rate;
    public static final int emailComment = R.string.emailComment;
    public static final int later = R.string.later;
    public static final int linkErrorMessage = R.string.linkErrorMessage;
    public static final int emailDeveloper = R.string.emailDeveloper;
    public static final int defaultSmsMessage = R.string.defaultSmsMessage;
    public static final int change = R.string.change;
    public static final int dontShowAgain = R.string.dontShowAgain;
    public static final int dataFoundMessage = R.string.dataFoundMessage;
    public static final int noDataMessage = R.string.noDataMessage;
    public static final int backupMessage = R.string.backupMessage;
    public static final int checkData = R.string.checkData;
    public static final int lowProfileMessage = R.string.lowProfileMessage;
    public static final int turnOn = R.string.turnOn;
    public static final int manufacturerMessage = R.string.manufacturerMessage;
    public static final int lowProfileMode = R.string.lowProfileMode;
    public static final int corruptedDataMessage = R.string.corruptedDataMessage;
    public static final int report = R.string.report;
    public static final int exit = R.string.exit;
    public static final int licenseWarningMessage = R.string.licenseWarningMessage;
    public static final int licenseFailMessage = R.string.licenseFailMessage;
    public static final int notificationInfoMessage = R.string.notificationInfoMessage;
    public static final int openSettings = R.string.openSettings;
    public static final int accessListMessage = R.string.accessListMessage;
    public static final int done = R.string.done;
    public static final int goSmsMessage = R.string.goSmsMessage;
    public static final int handcentMessage = R.string.handcentMessage;
    public static final int defaultSmsApp = R.string.defaultSmsApp;
    public static final int smsInstructionMessage = R.string.smsInstructionMessage;
    public static final int dndUpgradeMessage = R.string.dndUpgradeMessage;
    public static final int upgrade = R.string.upgrade;
    public static final int developerEmail = R.string.developerEmail;
    public static final int billingPaid = R.string.billingPaid;
    public static final int billingUnpaid = R.string.billingUnpaid;
    public static final int billingUnavailable = R.string.billingUnavailable;
}
