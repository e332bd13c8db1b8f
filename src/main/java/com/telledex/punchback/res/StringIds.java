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
}
