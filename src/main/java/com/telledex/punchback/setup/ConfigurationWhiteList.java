/*
 * Builds, in code, a single-category screen of three whitelist checkboxes stored in
 * blocker_preference. Ring Contact Calls can only be edited while White List Contact Calls is
 * checked. Pressing BACK writes restart_service true to the same file before leaving.
 * onCreateDialog supplies an alert for id 1 whose OK button is handled by
 * WhiteListAlertOkClickListener.
 */
package com.telledex.punchback.setup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;

import com.telledex.punchback.crashreport.CrashReportHelper;
import com.telledex.punchback.main.App;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.util.AndroidVersion;

public class ConfigurationWhiteList extends PreferenceActivity {
    /**
     * Static and refreshed by each onCreate. The BACK handler opens its own handle through App
     * instead of using this one.
     */
    private static SharedPreferences preferences;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);

        // Same file and mode as the other configuration screens, so these keys land where the rest
        // of the app reads blocker_preference.
        PreferenceManager manager = getPreferenceManager();
        manager.setSharedPreferencesName("blocker_preference");
        manager.setSharedPreferencesMode(MODE_MULTI_PROCESS);

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        String minute = getString(StringIds.delayUnit);
        String minutes = getString(StringIds.delayUnits);

        PreferenceCategory basicOptionsCategory = new PreferenceCategory(this);
        basicOptionsCategory.setTitle("White list setup");
        screen.addPreference(basicOptionsCategory);

        // Ignore contact calls
        CheckBoxPreference contactcallPreference = new CheckBoxPreference(this);
        contactcallPreference.setKey("whitelist_contact_call");
        // All three checkboxes start unchecked when no value is stored.
        contactcallPreference.setDefaultValue(false);
        contactcallPreference.setTitle("White List Contact Calls");
        contactcallPreference.setSummary(StringIds.whitelistContactCallSummary);
        basicOptionsCategory.addPreference(contactcallPreference);

        CheckBoxPreference ringallcontactPreference = new CheckBoxPreference(this);
        ringallcontactPreference.setKey("ring_all_contact");
        ringallcontactPreference.setDefaultValue(false);
        ringallcontactPreference.setTitle("Ring Contact Calls");
        ringallcontactPreference.setSummary(StringIds.ringAllContactSummary);
        basicOptionsCategory.addPreference(ringallcontactPreference);

        // Ignore contact SMS
        CheckBoxPreference contactmsgPreference = new CheckBoxPreference(this);
        contactmsgPreference.setKey("whitelist_contact_msg");
        contactmsgPreference.setDefaultValue(false);
        contactmsgPreference.setTitle(StringIds.whitelistContactMsgTitle);
        contactmsgPreference.setSummary(StringIds.whitelistContactMsgSummary);
        basicOptionsCategory.addPreference(contactmsgPreference);

        setPreferenceScreen(screen);

        // Looked up after setPreferenceScreen so the key resolves in the attached tree. The
        // dependency then greys out Ring Contact Calls whenever White List Contact Calls is
        // unchecked.
        Preference ringAllContactPreference = findPreference("ring_all_contact");
        ringAllContactPreference.setDependency("whitelist_contact_call"); // Add dependency here

        CrashReportHelper.register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidVersion.handlePause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Leaving the whitelist screen, flag the service for a restart
            SharedPreferences preferences = App.getInstance().getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("restart_service", true);
            // commit writes synchronously, so the flag is on disk before the default handling lets
            // BACK finish the activity. The flag is set on every BACK key-down, whether or not
            // anything changed.
            editor.commit();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected Dialog onCreateDialog(int aId) {
        // Only id 1 yields a dialog; any other id returns null.
        Dialog dialog = null;
        AlertDialog.Builder builder;
        switch (aId) {
        case 1:
            builder = new AlertDialog.Builder(this);
            dialog = builder.setIcon(DrawableIds.alertIcon).setTitle(android.R.string.dialog_alert_title)
                .setMessage(StringIds.whitelistAlertMessage)
                .setPositiveButton(android.R.string.ok, new WhiteListAlertOkClickListener(this))
                .create();
            break;
        default:
            break;
        }
        return dialog;
    }

}
