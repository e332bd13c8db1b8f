/*
 * Copies string resource ids of R, each equal to its R entry. They are ids, so the text itself
 * comes from a Context's resources, for example through getString.
 */
package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Labels that make up the MMS block log's notes, as aapt gives them in R.
 */
public final class Strings {
    public static final int unknownSender = R.string.unknownSender;
    public static final int unknownNumberLabel = R.string.unknownNumberLabel;
    /**
     * profileRuleLabel, groupRuleLabel and filterRuleLabel are separate strings, one for each of
     * the three rule kinds named here.
     */
    public static final int profileRuleLabel = R.string.profileRuleLabel;
    public static final int groupRuleLabel = R.string.groupRuleLabel;
    public static final int filterRuleLabel = R.string.filterRuleLabel;
    public static final int blacklistLabel = R.string.blacklistLabel;
    public static final int blockedLabel = R.string.blockedLabel;
    public static final int scheduledBlockedLabel = R.string.scheduledBlockedLabel;
    public static final int manualModeLabel = R.string.manualModeLabel;
    public static final int incomingModeLabel = R.string.incomingModeLabel;
    public static final int inScheduleLabel = R.string.inScheduleLabel;
    public static final int outOfScheduleLabel = R.string.outOfScheduleLabel;
}
