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
    public static final int newPasswordInput = R.id.newPasswordInput;
    public static final int confirmPasswordInput = R.id.confirmPasswordInput;
    public static final int currentPasswordInput = R.id.currentPasswordInput;
    public static final int newBlockerPasswordInput = R.id.newBlockerPasswordInput;
    public static final int confirmBlockerPasswordInput = R.id.confirmBlockerPasswordInput;
    public static final int passwordEdit = R.id.passwordEdit;
}
