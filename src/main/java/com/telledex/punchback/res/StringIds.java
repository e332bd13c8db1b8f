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
    public static final int callTabTitle = R.string.callTabTitle;
    public static final int messageTabTitle = R.string.messageTabTitle;
    public static final int clearLog = R.string.clearLog;
    public static final int exit = R.string.exit;
    public static final int emailLog = R.string.emailLog;
    public static final int droplog_entry = R.string.droplog_entry;
    public static final int droplog_delete = R.string.droplog_delete;
    public static final int droplog_send_sms = R.string.droplog_send_sms;
    public static final int droplog_sms_title = R.string.droplog_sms_title;
    public static final int droplog_sms_send = R.string.droplog_sms_send;
    public static final int droplog_sms_failed = R.string.droplog_sms_failed;
    public static final int droplog_tip = R.string.droplog_tip;
    public static final int droplog_dont_show = R.string.droplog_dont_show;
    public static final int droplog_close = R.string.droplog_close;
    public static final int droplog_mute = R.string.droplog_mute;
    public static final int menu_add_weapon = R.string.menu_add_weapon;
    public static final int menu_exit = R.string.menu_exit;
    public static final int menu_delete = R.string.menu_delete;
    public static final int url_dialog_title = R.string.url_dialog_title;
    public static final int alert_title = R.string.alert_title;
    public static final int playback_error = R.string.playback_error;
    public static final int directory_dialog_title = R.string.directory_dialog_title;
    public static final int confirm_message = R.string.confirm_message;
    public static final int confirm_button = R.string.confirm_button;
    public static final int cannot_delete_default = R.string.cannot_delete_default;
    public static final int noNotificationRingtones = R.string.noNotificationRingtones;
    public static final int ringtone_copying = R.string.ringtone_copying;
    public static final int ringtone_hide = R.string.ringtone_hide;
    public static final int ringtone_copied = R.string.ringtone_copied;
    public static final int ringtone_failed = R.string.ringtone_failed;
    public static final int ringtone_no_storage = R.string.ringtone_no_storage;
}
