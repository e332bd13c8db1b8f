package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * View ids, as aapt gives them in R.
 */
public final class ViewIds {
    public static final int homeGrid = R.id.homeGrid;
    public static final int toolboxTab = R.id.toolboxTab;
    public static final int toolboxList = R.id.toolboxList;
    public static final int item_icon = R.id.item_icon;
    public static final int item_label = R.id.item_label;
    public static final int addRuleButton = R.id.addRuleButton;
    public static final int ruleName = R.id.ruleName;
    public static final int ruleContactGroup = R.id.ruleContactGroup;
    public static final int ruleNumbers = R.id.ruleNumbers;
    public static final int ruleScreenMode = R.id.ruleScreenMode;
    public static final int ruleScheduleMode = R.id.ruleScheduleMode;
    public static final int ruleBlockOnce = R.id.ruleBlockOnce;
    public static final int ruleLimitedUse = R.id.ruleLimitedUse;
    public static final int ruleExpired = R.id.ruleExpired;
    public static final int ruleEraseCallLog = R.id.ruleEraseCallLog;
    public static final int ruleAutoResponse = R.id.ruleAutoResponse;
    public static final int ruleAutoResponseText = R.id.ruleAutoResponseText;
}
