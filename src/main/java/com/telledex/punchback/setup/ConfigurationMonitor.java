/*
 * Builds a one-item settings screen in code, with no XML layout: a phone-number field whose text
 * is stored under "target_phone" in the shared "blocker_preference" file.
 */
package com.telledex.punchback.setup;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.InputType;

import com.telledex.punchback.res.StringIds;

/**
 * The monitor's settings (toolbox item 3): the phone that the monitor's alerts are sent to, such as
 * the licence alert.
 */
public class ConfigurationMonitor extends PreferenceActivity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager manager = getPreferenceManager();
        // Without these two calls the field would be saved in the default preferences file, where
        // readers of "blocker_preference" would not see it; multi-process mode lets the app's
        // other processes read the change.
        manager.setSharedPreferencesName("blocker_preference");
        manager.setSharedPreferencesMode(MODE_MULTI_PROCESS);
        PreferenceScreen screen = manager.createPreferenceScreen(this);

        EditTextPreference targetPhonePreference = new EditTextPreference(this);
        targetPhonePreference.setKey("target_phone");
        targetPhonePreference.setTitle(StringIds.targetPhoneTitle);
        targetPhonePreference.setSummary(StringIds.targetPhoneSummary);
        // The phone input type makes the field's dialog open a phone keypad.
        targetPhonePreference.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        screen.addPreference(targetPhonePreference);

        setPreferenceScreen(screen);
    }
}
