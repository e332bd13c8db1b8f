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
    public static final int addProfile = R.string.addProfile;
    public static final int addGroupRule = R.string.addGroupRule;
    public static final int profileTitle = R.string.profileTitle;
    public static final int groupRuleTitle = R.string.groupRuleTitle;
    public static final int ruleModeRing = R.string.ruleModeRing;
    public static final int ruleModeVoicemail = R.string.ruleModeVoicemail;
    public static final int ruleModeHangUp = R.string.ruleModeHangUp;
    public static final int ruleModeMute = R.string.ruleModeMute;
    public static final int ruleScheduleAlways = R.string.ruleScheduleAlways;
    public static final int ruleScheduleDuring = R.string.ruleScheduleDuring;
    public static final int ruleScheduleOutside = R.string.ruleScheduleOutside;
    public static final int ruleSave = R.string.ruleSave;
    public static final int ruleDelete = R.string.ruleDelete;
    public static final int addToProfile = R.string.addToProfile;
    public static final int addedToProfile = R.string.addedToProfile;
}
