package com.telledex.punchback.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;

/**
 * General settings: the blocker password, which the app's start asks for while it is on, and the
 * launcher icon, which can be hidden so that the app opens from the calculator with that password.
 * Stored in the shared "blocker_preference" file, where the password dialog and the calculator's
 * receiver read the password.
 */
public class ConfigurationUserSetup extends PreferenceActivity {
	static SharedPreferences preferences;
	static SharedPreferences.Editor preferencesEditor;
	CheckBoxPreference enableBlockerPasswordPreference;
	CheckBoxPreference hideIconPreference;
	// The parts that confirm and undo toggles C-E exist, but nothing names their settings or shows
	// their dialogs, so no box stands behind these.
	CheckBoxPreference toggleCPreference;
	CheckBoxPreference toggleDPreference;
	CheckBoxPreference toggleEPreference;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
		preferencesEditor = preferences.edit();

		PreferenceManager manager = getPreferenceManager();
		manager.setSharedPreferencesName("blocker_preference");
		manager.setSharedPreferencesMode(MODE_MULTI_PROCESS);
		PreferenceScreen screen = manager.createPreferenceScreen(this);

		PreferenceCategory passwordCategory = new PreferenceCategory(this);
		passwordCategory.setTitle(StringIds.blockerPasswordCategory);
		screen.addPreference(passwordCategory);

		// Turning it on prompts to set or change the password (dialog 21).
		enableBlockerPasswordPreference = new CheckBoxPreference(this);
		enableBlockerPasswordPreference.setKey("enableblockerpassword");
		enableBlockerPasswordPreference.setDefaultValue(false);
		enableBlockerPasswordPreference.setTitle(StringIds.enableBlockerPasswordTitle);
		enableBlockerPasswordPreference.setSummary(StringIds.enableBlockerPasswordSummary);
		passwordCategory.addPreference(enableBlockerPasswordPreference);
		enableBlockerPasswordPreference.setOnPreferenceChangeListener(new UserSetupPromptListener(this));

		// Hiding the icon is confirmed first (dialog 15), showing it again too (dialog 16).
		hideIconPreference = new CheckBoxPreference(this);
		hideIconPreference.setKey("hide_icon");
		hideIconPreference.setDefaultValue(false);
		hideIconPreference.setTitle(StringIds.hideIconTitle);
		hideIconPreference.setSummary(StringIds.hideIconSummary);
		passwordCategory.addPreference(hideIconPreference);
		hideIconPreference.setOnPreferenceChangeListener(new BlockerToggleDialogListener(this));

		setPreferenceScreen(screen);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon);
		View view;
		switch (id) {
		// A new password, typed twice.
		case 1:
			view = LayoutInflater.from(this).inflate(LayoutIds.blockerPasswordDialog, null);
			return builder.setTitle(StringIds.enterPasswordTitle).setView(view)
					.setPositiveButton(android.R.string.ok, new BlockerPasswordSaveListener(this, view))
					.setNegativeButton(android.R.string.cancel, new BlockerInputClearListener(this, view)).create();
		// The two did not match, or one was empty.
		case 2:
			return builder.setTitle(StringIds.passwordRetryTitle).setMessage(StringIds.passwordRetryMessage)
					.setPositiveButton(StringIds.retryButton, new BlockerRetryListener(this))
					.setNegativeButton(android.R.string.cancel, new BlockerDisableNoDialogListener(this)).create();
		// A change starts with the current password.
		case 3:
			view = LayoutInflater.from(this).inflate(LayoutIds.changePasswordDialog, null);
			return builder.setTitle(StringIds.changePasswordTitle).setView(view)
					.setPositiveButton(android.R.string.ok, new BlockerPasswordVerifyListener(this, view))
					.setNegativeButton(android.R.string.cancel, new BlockerPasswordClearListener(this, view)).create();
		// The current password was wrong.
		case 4:
			return builder.setTitle(StringIds.passwordRetryTitle).setMessage(StringIds.passwordRetryMessage)
					.setPositiveButton(StringIds.retryButton, new BlockerRetryPromptListener(this))
					.setNegativeButton(android.R.string.cancel, new UserNoOpListener(this)).create();
		// The icon was hidden while no password is set.
		case 5:
			return builder.setTitle(android.R.string.dialog_alert_title).setMessage(StringIds.blockerPasswordMissing)
					.setPositiveButton(android.R.string.ok, new BlockerPasswordCheckListener(this)).create();
		// The current password matched: the new one, typed twice; Cancel turns the password off.
		case 6:
			view = LayoutInflater.from(this).inflate(LayoutIds.blockerPasswordDialog, null);
			return builder.setTitle(StringIds.enterPasswordTitle).setView(view)
					.setPositiveButton(android.R.string.ok, new BlockerPasswordSaveAltListener(this, view))
					.setNegativeButton(android.R.string.cancel, new BlockerPasswordDisableListener(this, view)).create();
		case 15:
			return builder.setTitle(StringIds.hideIconTitle).setMessage(StringIds.hideIconMessage)
					.setPositiveButton(android.R.string.ok, new HideLauncherIconListener(this))
					.setNegativeButton(android.R.string.cancel, new UncheckHideIconOnCancelListener(this)).create();
		case 16:
			return builder.setTitle(StringIds.hideIconTitle).setMessage(StringIds.showIconMessage)
					.setPositiveButton(android.R.string.ok, new ShowLauncherIconListener(this))
					.setNegativeButton(android.R.string.cancel, new CheckHideIconListener(this)).create();
		// The icon was hidden with a password the calculator can not type.
		case 17:
			return builder.setTitle(android.R.string.dialog_alert_title).setMessage(StringIds.blockerPasswordInvalid)
					.setPositiveButton(android.R.string.ok, new BlockerPasswordCheckAltListener(this)).create();
		case 21:
			return builder.setTitle(StringIds.blockerPasswordCategory).setMessage(StringIds.blockerPasswordPrompt)
					.setPositiveButton(android.R.string.ok, new BlockerPasswordCheckListener(this))
					.setNegativeButton(android.R.string.cancel, new BlockerDisableNoDialogListener(this)).create();
		default:
			return null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			setResult(Activity.RESULT_OK, new Intent());
		return super.dispatchKeyEvent(event);
	}
}
