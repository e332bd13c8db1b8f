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
}
