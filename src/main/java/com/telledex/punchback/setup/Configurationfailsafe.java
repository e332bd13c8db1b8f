/*
 * Builds, in code, a fail-safe settings screen stored in blocker_preference. It covers safe-call
 * mode, whitelisting contact calls, start on boot, the after-call popup, running in the
 * foreground, and a start notification. Four checkboxes forward changes to listener classes that
 * receive this activity. The safe-call box is synced from AndroidVersion after the screen is set.
 * Pressing BACK reports RESULT_OK when safe call is checked and RESULT_CANCELED otherwise.
 * onCreateDialog supplies alert, notice and confirm dialogs for ids 1 to 3.
 */
package com.telledex.punchback.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.Toast;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.util.AndroidVersion;

public class Configurationfailsafe extends PreferenceActivity {
    /**
     * Read on BACK to choose the activity result, so onCreate must assign it before any key event.
     */
    private CheckBoxPreference enableSafeCallPreference;
    private CheckBoxPreference whitelistContactCallPreference;
    /**
     * These two fields are package-visible, unlike the two above, so other classes in this package
     * can reach them.
     */
    CheckBoxPreference startNotificationPreference;
    CheckBoxPreference setForegroundPreference;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceManager manager = getPreferenceManager();
        manager.setSharedPreferencesName("blocker_preference");
        manager.setSharedPreferencesMode(MODE_MULTI_PROCESS);

        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);

        PreferenceCategory failsafeOptionsCategory = new PreferenceCategory(this);
        failsafeOptionsCategory.setTitle(StringIds.failsafeOptionsTitle);
        screen.addPreference(failsafeOptionsCategory);

        // Enable phone call safe mode
        enableSafeCallPreference = new CheckBoxPreference(this);
        enableSafeCallPreference.setKey("enable_safe_call");
        enableSafeCallPreference.setTitle(StringIds.enableSafeCallTitle);
        enableSafeCallPreference.setSummary(StringIds.enableSafeCallSummary);
        failsafeOptionsCategory.addPreference(enableSafeCallPreference);
        enableSafeCallPreference.setOnPreferenceChangeListener(new SafeCallChangeListener(this));

        // Ignore contact calls
        whitelistContactCallPreference = new CheckBoxPreference(this);
        // Same key as the first checkbox on the whitelist screen, so both screens edit one stored
        // value.
        whitelistContactCallPreference.setKey("whitelist_contact_call");
        whitelistContactCallPreference.setDefaultValue(false);
        whitelistContactCallPreference.setTitle(StringIds.whitelistContactCallTitle);
        whitelistContactCallPreference.setSummary(StringIds.failsafeWhitelistContactCallSummary);
        failsafeOptionsCategory.addPreference(whitelistContactCallPreference);
        whitelistContactCallPreference.setOnPreferenceChangeListener(new WhitelistContactCallChangeListener(this));

        // Start on boot
        CheckBoxPreference startOnBootPreference = new CheckBoxPreference(this);
        startOnBootPreference.setKey("start_on_boot");
        startOnBootPreference.setDefaultValue(true);
        startOnBootPreference.setTitle(StringIds.startOnBootTitle);
        startOnBootPreference.setSummary(StringIds.startOnBootSummary);
        failsafeOptionsCategory.addPreference(startOnBootPreference);
        startOnBootPreference.setOnPreferenceChangeListener(new StartOnBootChangeListener(this));

        CheckBoxPreference afterCallPopupPreference = new CheckBoxPreference(this);
        // Shares after_call_popup with the special setup screen, which defaults it to false.
        // Whichever screen is opened first while the key is absent supplies the value that sticks.
        afterCallPopupPreference.setKey("after_call_popup");
        afterCallPopupPreference.setDefaultValue(true);
        afterCallPopupPreference.setTitle(StringIds.afterCallPopupTitle);
        afterCallPopupPreference.setSummary(StringIds.afterCallPopupSummary);
        failsafeOptionsCategory.addPreference(afterCallPopupPreference);

        setForegroundPreference = new CheckBoxPreference(this);
        setForegroundPreference.setKey("set_foreground");
        setForegroundPreference.setDefaultValue(true);
        setForegroundPreference.setTitle(StringIds.setForegroundTitle);
        setForegroundPreference.setSummary(StringIds.setForegroundSummary);
        failsafeOptionsCategory.addPreference(setForegroundPreference);
        setForegroundPreference.setOnPreferenceChangeListener(new SetForegroundChangeListener(this));

        startNotificationPreference = new CheckBoxPreference(this);
        startNotificationPreference.setKey("start_notification");
        startNotificationPreference.setDefaultValue(false);
        startNotificationPreference.setTitle(StringIds.startNotificationText);
        startNotificationPreference.setSummary(StringIds.startNotificationText);
        failsafeOptionsCategory.addPreference(startNotificationPreference);

        // Evaluated once, when set_foreground already holds its stored value or its true default.
        // The start notification option is greyed out while the foreground option is checked.
        if (setForegroundPreference.isChecked())
            startNotificationPreference.setEnabled(false);
        else
            startNotificationPreference.setEnabled(true);

        setPreferenceScreen(screen);
        // setChecked writes the AndroidVersion answer into enable_safe_call without calling
        // SafeCallChangeListener, which only hears user clicks.
        enableSafeCallPreference.setChecked(AndroidVersion.isSafeCallEnabled(this));

        // Shown on every onCreate, including when the activity is recreated.
        Toast.makeText(this, "Press BACK key to save changes", Toast.LENGTH_LONG).show();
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
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                // The result depends only on the safe-call checkbox: checked gives RESULT_OK,
                // unchecked gives RESULT_CANCELED, both with an empty intent.
                if (enableSafeCallPreference.isChecked())
                    setResult(Activity.RESULT_OK, intent);
                else
                    setResult(Activity.RESULT_CANCELED, intent);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected Dialog onCreateDialog(int aId) {
        Dialog dialog = null;
        AlertDialog.Builder builder;
        // Ids 1 and 2 show a single OK button, id 3 asks yes or cancel, and any other id returns
        // null.
        switch (aId) {
        case 1:
            builder = new AlertDialog.Builder(this);
            dialog = builder.setIcon(DrawableIds.alertIcon).setTitle(android.R.string.dialog_alert_title)
                .setMessage(StringIds.failsafeAlertMessage)
                .setPositiveButton(android.R.string.ok, new FailsafeAlertOkClickListener(this))
                .create();
            break;
        case 2:
            builder = new AlertDialog.Builder(this);
            dialog = builder.setIcon(DrawableIds.alertIcon).setTitle(android.R.string.dialog_alert_title)
                .setMessage(StringIds.failsafeNoticeMessage)
                .setPositiveButton(android.R.string.ok, new FailsafeNoticeOkClickListener(this))
                .create();
            break;
        case 3:
            builder = new AlertDialog.Builder(this);
            dialog = builder.setIcon(DrawableIds.alertIcon).setTitle(android.R.string.dialog_alert_title)
                .setMessage(StringIds.failsafeConfirmMessage)
                .setPositiveButton(android.R.string.yes, new FailsafeConfirmYesClickListener(this))
                .setNegativeButton(android.R.string.cancel, new FailsafeConfirmCancelClickListener(this))
                .create();
            break;
        default:
            break;
        }
        return dialog;
    }
}
