/*
 * Builds, entirely in code, a settings screen with three categories: do-not-disturb behaviour,
 * call blocking, and advanced options. Every preference is stored in the shared blocker_preference
 * file, opened in multi-process mode. Each checkbox, list or text preference is bound to a literal
 * key that other code reads, and Android persists user changes to those keys once the preferences
 * are attached. Two preferences forward changes to listener classes: debug_log, and
 * allow_notification_access on API 21 and up. onCreateDialog builds dialog 18 about notification
 * access. Pressing BACK reports RESULT_OK to the caller before the activity finishes.
 */
package com.telledex.punchback.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputType;
import android.view.KeyEvent;

import com.telledex.punchback.crashreport.CrashReportHelper;
import com.telledex.punchback.main.App;
import com.telledex.punchback.res.ArrayIds;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.util.AndroidVersion;
import com.telledex.punchback.util.DeviceUtil;

public class ConfigurationSpecialSetup extends PreferenceActivity {

    /**
     * Static, so each onCreate replaces it and all instances share it. Here it is only read, to
     * seed the two list values below.
     */
    private static SharedPreferences preferences;
    /**
     * Editor on the same file, reopened by each onCreate. It is package-visible, so other classes
     * in this package can reach it.
     */
    static SharedPreferences.Editor editor;

    /**
     * Kept as a field, unlike the other checkboxes, so the LG mode checkbox stays reachable from
     * instance code after onCreate.
     */
    private CheckBoxPreference lgModePreference;

    /**
     * The whole screen is assembled once here through the deprecated PreferenceActivity calls,
     * hence the suppression. Nothing rebuilds it later.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MODE_MULTI_PROCESS makes values written by other processes of the app get re-read when
        // the file is opened here.
        preferences = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
        editor = preferences.edit();

        // Points the preference manager at the same file and mode as the field above. Without
        // this, the screen would persist into the default preferences file, and code reading
        // blocker_preference would not see the user's changes.
        PreferenceManager manager = getPreferenceManager();
        manager.setSharedPreferencesName("blocker_preference");
        manager.setSharedPreferencesMode(MODE_MULTI_PROCESS);

        // Root screen built in code rather than from XML. Every category below is added to it, and
        // setPreferenceScreen at the end shows it.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        PreferenceCategory nodisturbservicePreferenceCategory = new PreferenceCategory(this);
        nodisturbservicePreferenceCategory.setTitle("DO NOT DISTURB OPTIONS");
        screen.addPreference(nodisturbservicePreferenceCategory);

        // Add default option for no disturb button
        ListPreference nodisturboptionPreference = new ListPreference(this);
        nodisturboptionPreference.setKey("default_nodisturb_option");
        nodisturboptionPreference.setTitle("No disturb options");
        nodisturboptionPreference.setSummary("Select default action for do not disturb button");
        nodisturboptionPreference.setDialogTitle("No disturb options");
        // Labels and values pair by index. For example, choosing the second label stores hangup
        // under default_nodisturb_option.
        String entries[] = { "Send all calls to voicemail", "Hang up on all calls", "Mute all calls" };
        String entryValues[] = { "vm", "hangup", "mute"};
        nodisturboptionPreference.setEntries(entries);
        nodisturboptionPreference.setEntryValues(entryValues);
        // Seeds the selection from the stored value, falling back to vm when the key is absent, so
        // the dialog opens on the current choice.
        nodisturboptionPreference.setValue(preferences.getString("default_nodisturb_option", "vm"));
        nodisturbservicePreferenceCategory.addPreference(nodisturboptionPreference);

        // Add preference to control whether a notification will be displayed
        // when no disturb button is turned on
        CheckBoxPreference nodisturbnotifPreference = new CheckBoxPreference(this);
        nodisturbnotifPreference.setKey("no_disturb_notification");
        // A default takes effect only when the key has no stored value. Here notifications start
        // enabled, while the other do-not-disturb checkboxes start off.
        nodisturbnotifPreference.setDefaultValue(true);
        nodisturbnotifPreference.setTitle("No Disturb Notification");
        nodisturbnotifPreference.setSummary("Show notification when do not disturb is enabled");
        nodisturbservicePreferenceCategory.addPreference(nodisturbnotifPreference);

        // Add preference to control whether white list numbers will be blocked too
        CheckBoxPreference includewhitelistPreference = new CheckBoxPreference(this);
        includewhitelistPreference.setKey("include_white_list");
        includewhitelistPreference.setDefaultValue(false);
        includewhitelistPreference.setTitle("Include White List");
        includewhitelistPreference.setSummary("Block white list numbers also when no disturb is on");
        nodisturbservicePreferenceCategory.addPreference(includewhitelistPreference);

        // Add preference to control whether to check blacklist to determine the blocking mode
        CheckBoxPreference checkblacklistPreference = new CheckBoxPreference(this);
        checkblacklistPreference.setKey("check_blacklist");
        checkblacklistPreference.setDefaultValue(false);
        checkblacklistPreference.setTitle("Check Black List");
        checkblacklistPreference.setSummary("If the number is in blacklist, use the blocking mode from blacklist.");
        nodisturbservicePreferenceCategory.addPreference(checkblacklistPreference);

        // Add preference to control whether to mute the phone when do not disturb mode is on
        CheckBoxPreference mutephonePreference = new CheckBoxPreference(this);
        mutephonePreference.setKey("mute_phone_nodisturb");
        mutephonePreference.setDefaultValue(false);
        mutephonePreference.setTitle("Mute Phone");
        mutephonePreference.setSummary("Mute the phone when no disturb mode is on");
        nodisturbservicePreferenceCategory.addPreference(mutephonePreference);

        // Read here, but only consulted later for the API 21 check before the notification-access
        // option.
        int apiLevel = DeviceUtil.getSdkVersion();

        // Add preference to control whether to disable Bluetooth when do not disturb mode is on
        CheckBoxPreference disconnectwearablePreference = new CheckBoxPreference(this);
        disconnectwearablePreference.setKey("disconnect_wearable");
        disconnectwearablePreference.setDefaultValue(false);
        disconnectwearablePreference.setTitle("Disconnect Wearable");
        disconnectwearablePreference.setSummary("Turn off Bluetooth to disconnect wearable device, stop notifications to wearable.");
        nodisturbservicePreferenceCategory.addPreference(disconnectwearablePreference);

        // Call blocking options, as call screening reads them
        PreferenceCategory callblockingCategory = new PreferenceCategory(this);
        callblockingCategory.setTitle(StringIds.callBlockingTitle);
        screen.addPreference(callblockingCategory);

        CheckBoxPreference blockallcallPreference = new CheckBoxPreference(this);
        // Keys are literal strings matched by whatever reads blocker_preference. Renaming one,
        // such as unknow_calls below, leaves its stored value behind under the old key.
        blockallcallPreference.setKey("block_all_call");
        // Starts checked only when the app's block-all default is set and its default-off flag is
        // not. With both flags set, this box starts unchecked while all_no_voice_mail below still
        // starts checked, because that one uses the block-all default alone.
        blockallcallPreference.setDefaultValue(App.getInstance().isBlockAllDefault() && !App.getInstance().isBlockAllDefaultOff());
        blockallcallPreference.setTitle(StringIds.blockAllCallTitle);
        callblockingCategory.addPreference(blockallcallPreference);

        CheckBoxPreference allnovoicemailPreference = new CheckBoxPreference(this);
        allnovoicemailPreference.setKey("all_no_voice_mail");
        allnovoicemailPreference.setDefaultValue(App.getInstance().isBlockAllDefault());
        allnovoicemailPreference.setTitle(StringIds.allNoVoiceMailTitle);
        callblockingCategory.addPreference(allnovoicemailPreference);

        CheckBoxPreference privatecallsPreference = new CheckBoxPreference(this);
        privatecallsPreference.setKey("private_calls");
        privatecallsPreference.setDefaultValue(false);
        privatecallsPreference.setTitle(StringIds.privateCallsTitle);
        callblockingCategory.addPreference(privatecallsPreference);

        CheckBoxPreference novoicemailPreference = new CheckBoxPreference(this);
        novoicemailPreference.setKey("no_voice_mail");
        novoicemailPreference.setDefaultValue(false);
        novoicemailPreference.setTitle(StringIds.noVoiceMailTitle);
        callblockingCategory.addPreference(novoicemailPreference);

        CheckBoxPreference unknowncallsPreference = new CheckBoxPreference(this);
        unknowncallsPreference.setKey("unknow_calls");
        unknowncallsPreference.setDefaultValue(false);
        unknowncallsPreference.setTitle(StringIds.unknownCallsTitle);
        callblockingCategory.addPreference(unknowncallsPreference);

        CheckBoxPreference novoicemailunknownPreference = new CheckBoxPreference(this);
        novoicemailunknownPreference.setKey("no_voice_mail_unknown");
        novoicemailunknownPreference.setDefaultValue(false);
        novoicemailunknownPreference.setTitle(StringIds.noVoiceMailUnknownTitle);
        callblockingCategory.addPreference(novoicemailunknownPreference);

        CheckBoxPreference muteunknowncallPreference = new CheckBoxPreference(this);
        muteunknowncallPreference.setKey("mute_unknown_call");
        muteunknowncallPreference.setDefaultValue(false);
        muteunknowncallPreference.setTitle(StringIds.muteUnknownCallTitle);
        callblockingCategory.addPreference(muteunknowncallPreference);

        CheckBoxPreference syncfccspamreportPreference = new CheckBoxPreference(this);
        syncfccspamreportPreference.setKey("sync_fcc_spam_report");
        syncfccspamreportPreference.setDefaultValue(false);
        syncfccspamreportPreference.setTitle(StringIds.syncFccSpamReportTitle);
        callblockingCategory.addPreference(syncfccspamreportPreference);

        ListPreference blockingpriorityPreference = new ListPreference(this);
        blockingpriorityPreference.setKey("blocking_priority");
        blockingpriorityPreference.setTitle(StringIds.blockingPriorityTitle);
        blockingpriorityPreference.setDialogTitle(StringIds.blockingPriorityTitle);
        // The resource array must hold six labels in the same order as these six values. The
        // values are the six orderings of the letters b, p and g, and bpg is the default.
        blockingpriorityPreference.setEntries(ArrayIds.blockingPriorityEntries);
        blockingpriorityPreference.setEntryValues(new String[] { "bpg", "bgp", "pbg", "pgb", "gbp", "gpb" });
        blockingpriorityPreference.setDefaultValue("bpg");
        callblockingCategory.addPreference(blockingpriorityPreference);

        // erase_call_log starts checked, and the delay preference below holds its delay as text.
        CheckBoxPreference erasecalllogPreference = new CheckBoxPreference(this);
        erasecalllogPreference.setKey("erase_call_log");
        erasecalllogPreference.setDefaultValue(true);
        erasecalllogPreference.setTitle(StringIds.eraseCallLogTitle);
        callblockingCategory.addPreference(erasecalllogPreference);

        EditTextPreference erasecalllogdelayPreference = new EditTextPreference(this);
        erasecalllogdelayPreference.setKey("erase_call_log_delay");
        // EditTextPreference stores text, so the default is the string 5000 and readers must parse
        // it. The numeric input type only chooses the keyboard.
        erasecalllogdelayPreference.setDefaultValue("5000");
        erasecalllogdelayPreference.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        erasecalllogdelayPreference.setTitle(StringIds.eraseCallLogDelayTitle);
        callblockingCategory.addPreference(erasecalllogdelayPreference);

        CheckBoxPreference rspblockedcallPreference = new CheckBoxPreference(this);
        rspblockedcallPreference.setKey("rsp_blocked_call");
        rspblockedcallPreference.setDefaultValue(false);
        rspblockedcallPreference.setTitle(StringIds.rspBlockedCallTitle);
        callblockingCategory.addPreference(rspblockedcallPreference);

        // No default, so rsp_call_text stays absent until the user saves some text. It is not tied
        // to the checkbox above and stays editable while that box is off.
        EditTextPreference rspcalltextPreference = new EditTextPreference(this);
        rspcalltextPreference.setKey("rsp_call_text");
        rspcalltextPreference.setTitle(StringIds.rspCallTextTitle);
        callblockingCategory.addPreference(rspcalltextPreference);

        CheckBoxPreference rspblockedsmsPreference = new CheckBoxPreference(this);
        rspblockedsmsPreference.setKey("rsp_blocked_sms");
        rspblockedsmsPreference.setDefaultValue(false);
        rspblockedsmsPreference.setTitle(StringIds.rspBlockedSmsTitle);
        callblockingCategory.addPreference(rspblockedsmsPreference);

        // Same pattern for SMS replies: rsp_sms_text has no default and no dependency on
        // rsp_blocked_sms.
        EditTextPreference rspsmstextPreference = new EditTextPreference(this);
        rspsmstextPreference.setKey("rsp_sms_text");
        rspsmstextPreference.setTitle(StringIds.rspSmsTextTitle);
        callblockingCategory.addPreference(rspsmstextPreference);

        CheckBoxPreference killoncallwaitingPreference = new CheckBoxPreference(this);
        killoncallwaitingPreference.setKey("kill_on_call_waiting");
        killoncallwaitingPreference.setDefaultValue(false);
        killoncallwaitingPreference.setTitle(StringIds.killOnCallWaitingTitle);
        callblockingCategory.addPreference(killoncallwaitingPreference);

        CheckBoxPreference enablelockscreenPreference = new CheckBoxPreference(this);
        enablelockscreenPreference.setKey("enable_lock_screen");
        enablelockscreenPreference.setDefaultValue(false);
        enablelockscreenPreference.setTitle(StringIds.enableLockScreenTitle);
        callblockingCategory.addPreference(enablelockscreenPreference);

        CheckBoxPreference newanswermodePreference = new CheckBoxPreference(this);
        newanswermodePreference.setKey("new_answer_mode");
        newanswermodePreference.setDefaultValue(false);
        newanswermodePreference.setTitle(StringIds.newAnswerModeTitle);
        callblockingCategory.addPreference(newanswermodePreference);

        CheckBoxPreference newendmodePreference = new CheckBoxPreference(this);
        newendmodePreference.setKey("new_end_mode");
        newendmodePreference.setDefaultValue(false);
        newendmodePreference.setTitle(StringIds.newEndModeTitle);
        callblockingCategory.addPreference(newendmodePreference);

        CheckBoxPreference incallpopupPreference = new CheckBoxPreference(this);
        incallpopupPreference.setKey("in_call_popup");
        incallpopupPreference.setDefaultValue(false);
        incallpopupPreference.setTitle(StringIds.inCallPopupTitle);
        callblockingCategory.addPreference(incallpopupPreference);

        CheckBoxPreference aftercallpopupPreference = new CheckBoxPreference(this);
        aftercallpopupPreference.setKey("after_call_popup");
        aftercallpopupPreference.setDefaultValue(false);
        aftercallpopupPreference.setTitle(StringIds.afterCallPopupTitle);
        callblockingCategory.addPreference(aftercallpopupPreference);

        ListPreference popupcalloptionPreference = new ListPreference(this);
        popupcalloptionPreference.setKey("popup_default_call_option");
        popupcalloptionPreference.setTitle(StringIds.popupCallOptionTitle);
        popupcalloptionPreference.setDialogTitle(StringIds.popupCallOptionTitle);
        popupcalloptionPreference.setEntries(ArrayIds.popupCallEntries);
        // Four values paired by index with popupCallEntries; with nothing stored, hangup is
        // selected.
        popupcalloptionPreference.setEntryValues(new String[] { "noaction", "vm", "hangup", "mute" });
        popupcalloptionPreference.setDefaultValue("hangup");
        callblockingCategory.addPreference(popupcalloptionPreference);

        ListPreference popupmsgoptionPreference = new ListPreference(this);
        popupmsgoptionPreference.setKey("popup_default_msg_option");
        popupmsgoptionPreference.setTitle(StringIds.popupMsgOptionTitle);
        popupmsgoptionPreference.setDialogTitle(StringIds.popupMsgOptionTitle);
        popupmsgoptionPreference.setEntries(ArrayIds.blMsgActions);
        // Five values paired by index with blMsgActions; with nothing stored, erase is selected.
        popupmsgoptionPreference.setEntryValues(new String[] { "noaction", "erase", "save", "hide", "reply" });
        popupmsgoptionPreference.setDefaultValue("erase");
        callblockingCategory.addPreference(popupmsgoptionPreference);

        // Advanced options
        PreferenceCategory advancedOptionsCategory = new PreferenceCategory(this);
        advancedOptionsCategory.setTitle(StringIds.advancedOptionsTitle);
        screen.addPreference(advancedOptionsCategory);

        CheckBoxPreference debuglogPreference = new CheckBoxPreference(this);
        debuglogPreference.setKey("debug_log");
        debuglogPreference.setDefaultValue(false);
        debuglogPreference.setTitle(StringIds.debugLogTitle);
        debuglogPreference.setSummary(StringIds.debugLogSummary);
        // The listener receives this activity and is consulted whenever the debug log checkbox is
        // toggled.
        debuglogPreference.setOnPreferenceChangeListener(new DebugLogChangeListener(this));
        advancedOptionsCategory.addPreference(debuglogPreference);

        // Add preference option for LG mode control
        lgModePreference = new CheckBoxPreference(this);
        lgModePreference.setKey("lg_mode");
        lgModePreference.setDefaultValue(false);
        lgModePreference.setTitle(StringIds.lgModeTitle);
        lgModePreference.setSummary(StringIds.specialModeSummary);
        advancedOptionsCategory.addPreference(lgModePreference);

        // Add HTC special mode option
        CheckBoxPreference htcspecialmodePreference = new CheckBoxPreference(this);
        htcspecialmodePreference.setKey("htc_mode");
        htcspecialmodePreference.setDefaultValue(false);
        htcspecialmodePreference.setTitle("HTC Special Mode");
        htcspecialmodePreference.setSummary(StringIds.specialModeSummary);
        advancedOptionsCategory.addPreference(htcspecialmodePreference);

        CheckBoxPreference NoAutoRejectPreference = new CheckBoxPreference(this);
        NoAutoRejectPreference.setKey("no_auto_reject");
        // Starts checked, unlike most of the advanced options.
        NoAutoRejectPreference.setDefaultValue(true);
        NoAutoRejectPreference.setTitle("No Auto Reject");
        NoAutoRejectPreference.setSummary("Do not use phone auto reject to send calls to voicemail");
        advancedOptionsCategory.addPreference(NoAutoRejectPreference);

        // Add preference to control how long to wait before hanging up the call 
        String minuteStr = getString(StringIds.delayUnit);
        String minutesStr = getString(StringIds.delayUnits);
        ListPreference hangupdelayPreference = new ListPreference(this);
        hangupdelayPreference.setKey("hangup_delay");
        hangupdelayPreference.setTitle(StringIds.hangupDelayTitle);
        hangupdelayPreference.setSummary(StringIds.hangupDelaySummary);
        hangupdelayPreference.setDialogTitle(StringIds.hangupDelayDialogTitle);
        // Nine labels built from the localized unit strings, paired by index with the nine values
        // below. Picking the third label, 1 with the plural unit, stores 1000.
        String hentries[] = { getString(StringIds.noDelay),
                "0.5 " + minuteStr, "1 " + minutesStr, "2 " + minutesStr,
                "3 " + minutesStr, "5 " + minutesStr, "10 " + minutesStr, 
                "15 " + minutesStr, "20 " + minutesStr };
        String hentryValues[] = { "0", "500", "1000", "2000", "3000", "5000", "10000", "15000", "20000"};
        hangupdelayPreference.setEntries(hentries);
        hangupdelayPreference.setEntryValues(hentryValues);
        // The default mirrors the stored value or 1000. With nothing stored, the list preselects
        // the entry labelled 1 with the plural unit.
        hangupdelayPreference.setDefaultValue(preferences.getString("hangup_delay", "1000"));
        advancedOptionsCategory.addPreference(hangupdelayPreference);

        // Add preference to determine whether this is Google Voice user
        CheckBoxPreference gvuserPreference = new CheckBoxPreference(this);
        gvuserPreference.setKey("gv_user");
        gvuserPreference.setDefaultValue(false);
        gvuserPreference.setTitle("Google Voice User");
        gvuserPreference.setSummary("Do NOT change if it is auto enabled on HTC phones");
        advancedOptionsCategory.addPreference(gvuserPreference);

        // Add preference to control whether to overwrite default system settings
        CheckBoxPreference overwriteDefaultPreference = new CheckBoxPreference(this);
        overwriteDefaultPreference.setKey("overwrite_default");
        overwriteDefaultPreference.setDefaultValue(false);
        overwriteDefaultPreference.setTitle("Overwrite default settings");
        overwriteDefaultPreference.setSummary("Overwrite default system settings, do not enable unless instructed by developer");
        advancedOptionsCategory.addPreference(overwriteDefaultPreference);

        // The notification access option is added only on API 21 and up. On older devices,
        // allow_notification_access never appears on this screen.
        if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
            // Add Allow Notification Access
            CheckBoxPreference AllowNotificationAccessPreference = new CheckBoxPreference(this);
            AllowNotificationAccessPreference.setKey("allow_notification_access");
            AllowNotificationAccessPreference.setTitle("Allow Notification Access");
            AllowNotificationAccessPreference.setSummary("Allow the app to access priority notification for correct sound control");
            AllowNotificationAccessPreference.setDefaultValue(false);
            advancedOptionsCategory.addPreference(AllowNotificationAccessPreference);
            // The listener is attached after the preference has been added. It receives this
            // activity, which owns dialog 18.
            AllowNotificationAccessPreference.setOnPreferenceChangeListener(new NotificationAccessChangeListener(this));
        }

        // Add second SMS protection option
        CheckBoxPreference scansmsPreference = new CheckBoxPreference(this);
        scansmsPreference.setKey("second_sms_protection");
        scansmsPreference.setDefaultValue(false);
        scansmsPreference.setTitle(StringIds.secondSmsProtectionTitle);
        scansmsPreference.setSummary(StringIds.specialModeSummary);
        advancedOptionsCategory.addPreference(scansmsPreference);

        // Add preference to add calls/SMS to blacklist
        CheckBoxPreference addtoblacklistPreference = new CheckBoxPreference(this);
        addtoblacklistPreference.setKey("add_to_blacklist");
        // add_to_blacklist starts checked, while the outgoing-call option below starts unchecked.
        addtoblacklistPreference.setDefaultValue(true);
        addtoblacklistPreference.setTitle(StringIds.addToBlacklistTitle);
        addtoblacklistPreference.setSummary(StringIds.addToBlacklistSummary);
        advancedOptionsCategory.addPreference(addtoblacklistPreference);

        CheckBoxPreference blockoutgoingcallPreference = new CheckBoxPreference(this);
        blockoutgoingcallPreference.setKey("blockoutgoing_on_offhook");
        blockoutgoingcallPreference.setDefaultValue(false);
        blockoutgoingcallPreference.setTitle("Block Outgoing Call");
        blockoutgoingcallPreference.setSummary("Do NOT enable unless instructed by developer");
        advancedOptionsCategory.addPreference(blockoutgoingcallPreference);

        // Shows the assembled tree as this activity's content.
        setPreferenceScreen(screen);
        // Registers this activity with the crash report helper once the UI exists.
        CrashReportHelper.register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause handling is delegated to AndroidVersion, the same call the other configuration
        // screens make.
        AndroidVersion.handlePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only id 18 produces a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder;
        switch (id) {
        case 18:
            builder = new AlertDialog.Builder(this);
            // Both buttons delegate to listener classes that receive this activity: the positive
            // button to the notification listener settings handler, the negative button to the
            // deny handler.
            dialog = builder.setIcon(DrawableIds.alertIcon)
                .setTitle("Allow Notification Access")
                .setMessage("Android 5.0 has special notification setting, " +
                        "please add this app to the notification access list, " +
                        "so it can correctly handle the sound when blocking calls. " +
                        "By enabling this option, when the notification is set to " +
                        "priority mode, numbers not on the white list will either " +
                        "be blocked or sent directly to voice mail.")
                .setPositiveButton("Add it", new NotificationListenerSettingsListener(this))
                .setNegativeButton("Cancel", new NotificationAccessDenyListener(this))
                .create();
            break;
        default:
            break;
        }
        return dialog;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On BACK key-down the result is set to RESULT_OK with an empty intent before default
        // handling finishes the activity. The caller therefore sees OK no matter what was changed.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                setResult(Activity.RESULT_OK, new Intent());
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
