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
    // Guides, about, what is new and the intro pager (issue 13).
    public static final int safeCallTitle = R.string.safeCallTitle;
    public static final int safeCallMessage = R.string.safeCallMessage;
    public static final int safeCallDialogTitle = R.string.safeCallDialogTitle;
    public static final int safeCallDialogMessage = R.string.safeCallDialogMessage;
    public static final int guideStepNumber = R.string.guideStepNumber;
    public static final int guideDoneTitle = R.string.guideDoneTitle;
    public static final int guideDoneMessage = R.string.guideDoneMessage;
    public static final int enterPasswordTitle = R.string.enterPasswordTitle;
    public static final int newPasswordTitle = R.string.newPasswordTitle;
    public static final int checkPasswordTitle = R.string.checkPasswordTitle;
    public static final int passwordMismatch = R.string.passwordMismatch;
    public static final int wrongPassword = R.string.wrongPassword;
    public static final int idleTimeoutTitle = R.string.idleTimeoutTitle;
    public static final int updateHistory = R.string.updateHistory;
}
