/*
 * Copies drawable resource ids of R into fields, mostly camelCase names for snake_case files, such
 * as startIcon for start_icon.
 */
package com.telledex.punchback.res;

import com.telledex.punchback.R;

/**
 * Drawable ids, as aapt gives them in R.
 */
public final class DrawableIds {
    public static final int icon = R.drawable.icon;
    public static final int startIcon = R.drawable.start_icon;
    public static final int stopIcon = R.drawable.stop_icon;
    public static final int logIcon = R.drawable.log_icon;
    public static final int settingsIcon = R.drawable.settings_icon;
    public static final int blacklistIcon = R.drawable.blacklist_icon;
    public static final int whitelistIcon = R.drawable.whitelist_icon;
    public static final int mailboxIcon = R.drawable.mailbox_icon;
    public static final int profilesIcon = R.drawable.profiles_icon;
    public static final int groupsIcon = R.drawable.groups_icon;
    public static final int backupIcon = R.drawable.backup_icon;
    public static final int weaponsIcon = R.drawable.weapons_icon;
    public static final int feedbackIcon = R.drawable.feedback_icon;
    public static final int helpIcon = R.drawable.help_icon;
    /**
     * whatsNewIcon refers to the file whatsnew_icon, which has no inner underscore.
     */
    public static final int whatsNewIcon = R.drawable.whatsnew_icon;
    // Private SMS mailbox.
    public static final int alertIcon = R.drawable.alert_icon;
    public static final int dialogIcon = R.drawable.dialog_icon;
    /**
     * dialogIcon and dialog_icon hold the same id, so either name gives the same drawable.
     */
    public static final int dialog_icon = R.drawable.dialog_icon;
    public static final int menu_add = R.drawable.menu_add;
    /**
     * menu_exit and exitIcon both hold the id of exit_icon; only menu_add keeps its file name as
     * its field name.
     */
    public static final int menu_exit = R.drawable.exit_icon;
    public static final int exitIcon = R.drawable.exit_icon;
    public static final int callTabIcon = R.drawable.call_tab_icon;
    public static final int messageTabIcon = R.drawable.message_tab_icon;
    public static final int clearLogIcon = R.drawable.clear_log_icon;
    // Guides, about, what is new and the intro pager.
    public static final int dotSelected = R.drawable.dot_selected;
    /**
     * The two dot drawables sit in the guide and pager group, the same group in which ViewIds
     * lists six pager dot views.
     */
    public static final int dotUnselected = R.drawable.dot_unselected;
}
