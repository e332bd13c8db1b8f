/*
 * Copies the array resource ids of R into fields of their own. Each field holds the same int as
 * its R entry, so either can be passed where an array id is expected.
 */
package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Array ids, as aapt gives them in R.
 */
public final class ArrayIds {
    // Private SMS mailbox.
    public static final int smsEditSources = R.array.smsEditSources;
    public static final int weapon_types = R.array.weapon_types;
    public static final int guideWhiteListSteps = R.array.guideWhiteListSteps;
    public static final int guideProfileSteps = R.array.guideProfileSteps;
    public static final int guidePrivateSmsSteps = R.array.guidePrivateSmsSteps;
    public static final int securityOptionTitles = R.array.securityOptionTitles;
    public static final int securityOptionMessages = R.array.securityOptionMessages;
    public static final int aboutTitles = R.array.aboutTitles;
    public static final int aboutMessages = R.array.aboutMessages;
    public static final int deviceIssueTitles = R.array.deviceIssueTitles;
    public static final int deviceIssueMessages = R.array.deviceIssueMessages;
    public static final int pagerTitles = R.array.pagerTitles;
    public static final int pagerTexts = R.array.pagerTexts;
    public static final int blockingPriorityEntries = R.array.blockingPriorityEntries;
    public static final int popupCallEntries = R.array.popupCallEntries;
    /**
     * The field name blMsgActions differs from its resource name bl_msg_actions, while
     * weapon_types keeps the resource's own spelling.
     */
    public static final int blMsgActions = R.array.bl_msg_actions;
}
