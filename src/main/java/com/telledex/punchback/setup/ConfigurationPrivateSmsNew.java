/*
 * Builds in code the settings screen for the private message area, stored in the shared
 * "blocker_preference" file, and handles the password dialogs and the reset menu that belong to
 * it. onCreate creates the categories and their preferences and attaches listener objects built
 * with this activity. It then installs the screen, and only after that links each dependent
 * preference to its checkbox. onCreateDialog builds numbered dialogs 1 to 7, whose buttons hand
 * off to separate listener classes. The options menu clears the stored values of every preference
 * on this screen through the static editor and rebuilds the activity so the defaults show.
 */
package com.telledex.punchback.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.telledex.punchback.R;
import com.telledex.punchback.util.AndroidVersion;

public class ConfigurationPrivateSmsNew extends PreferenceActivity {

	/**
	 * Static so the static reset method can reach the editor; both are reassigned on each
	 * onCreate, so reset only works after onCreate has run at least once.
	 */
	static SharedPreferences preferences;
	static SharedPreferences.Editor preferencesEditor;
	/**
	 * Package-visible, unlike the two private checkbox fields, so code elsewhere in this package
	 * can reach it.
	 */
	CheckBoxPreference enablePasswordPreference;
	private CheckBoxPreference hideIconPreference;
	private CheckBoxPreference timeOutWarningPreference;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home, which
		// finishes the activity.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Use MODE_MULTI_PROCESS to force the preferences to be reloaded
		// every time they are accessed
		preferences = getApplicationContext().getSharedPreferences(
				"blocker_preference",
				Context.MODE_MULTI_PROCESS);
		// One editor is kept for the activity's lifetime; removals queued in it by reset are only
		// written when apply is called.
		preferencesEditor = preferences.edit();

		// Ensure the right preference file is used
		PreferenceManager pm = getPreferenceManager();
		// The manager must point at the same file and mode as the preferences field before any
		// preference is attached, or the screen would read and write a different file from the one
		// the rest of this class uses.
		pm.setSharedPreferencesName("blocker_preference");
		pm.setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);

		// Create the root element
		PreferenceScreen root = getPreferenceManager()
				.createPreferenceScreen(this);
		
		// Password protection
		PreferenceCategory passCategory = new PreferenceCategory(this);
		passCategory.setTitle(R.string.private_sms_password_category);
		root.addPreference(passCategory);
		
		enablePasswordPreference = new CheckBoxPreference(this);
		enablePasswordPreference.setKey("enablepassword");
		enablePasswordPreference.setTitle(R.string.enable_password_title);
		enablePasswordPreference.setSummary(R.string.enable_password_summary);
		// A default is used only when the key has no stored value yet; after the first toggle, the
		// stored value wins.
		enablePasswordPreference.setDefaultValue(false);
		passCategory.addPreference(enablePasswordPreference);
		// The value this listener returns decides whether the new checked state is accepted and
		// stored.
		enablePasswordPreference
				.setOnPreferenceChangeListener(new PasswordPreferenceChangeListener(
						this));
		
		Preference setPasswordPreference = new Preference(this);
		setPasswordPreference.setKey("setsmspassword");
		setPasswordPreference.setTitle(R.string.set_sms_password_title);
		setPasswordPreference.setSummary(R.string.set_sms_password_summary);
		setPasswordPreference.setDefaultValue("unknown");
		passCategory.addPreference(setPasswordPreference);
		// Nothing is stored for this entry by the framework; a tap is handed entirely to the click
		// listener.
		setPasswordPreference
				.setOnPreferenceClickListener(new SmsPasswordClickListener(this));

		// Message Encryption
		CheckBoxPreference encryptMessagePreference = new CheckBoxPreference(this);
		encryptMessagePreference.setKey("encrypt_msg");
		encryptMessagePreference.setDefaultValue(false);
		encryptMessagePreference.setTitle(R.string.encrypt_msg_title);
		encryptMessagePreference.setSummary(R.string.encrypt_msg_summary);
		passCategory.addPreference(encryptMessagePreference);
		
		// EditTextPreference stores whatever text is typed, including an empty string; it has no
		// default, so the key stays absent until the user saves once.
		EditTextPreference encryptKeyPreference = new EditTextPreference(this);
		encryptKeyPreference.setKey("encrypt_key");
		encryptKeyPreference.setTitle(R.string.encrypt_key_title);
		encryptKeyPreference.setSummary(R.string.encrypt_key_summary);
		encryptKeyPreference.setDialogTitle(R.string.encrypt_key_title);
		passCategory.addPreference(encryptKeyPreference);

		// Idle timeout
		PreferenceCategory idleCategory = new PreferenceCategory(this);
		idleCategory.setTitle(R.string.private_sms_idle_category);
		root.addPreference(idleCategory);
		
		// Created but not added to any category
		hideIconPreference = new CheckBoxPreference(this);
		hideIconPreference.setKey("hide_icon");
		hideIconPreference.setDefaultValue(false);
		hideIconPreference.setTitle(R.string.hide_icon_title);
		hideIconPreference.setSummary(R.string.hide_icon_summary);
		// The listener receives this activity, so a change here can act on the screen or its
		// dialogs.
		hideIconPreference.setOnPreferenceChangeListener(new SmsMailboxChangeListener(this));
		
		// Created but not added to any category
		ListPreference mailboxStartSelection = new ListPreference(this);
		mailboxStartSelection.setKey("mailboxstartselection");
		mailboxStartSelection.setTitle(R.string.mailbox_start_selection_title);
		mailboxStartSelection.setSummary(R.string.mailbox_start_selection_summary);
		mailboxStartSelection.setDialogTitle(R.string.mailbox_start_selection_dialog_title);
		String [] menuEntries = getResources().getStringArray(R.array.mailbox_start_entries);
		String [] menuEntryValues = getResources().getStringArray(R.array.mailbox_start_values);
		mailboxStartSelection.setEntries(menuEntries);
		mailboxStartSelection.setEntryValues(menuEntryValues);
		// Preselects the stored choice, or "menu" when nothing is stored, so the list dialog marks
		// an entry when it opens.
		mailboxStartSelection.setValue(
				preferences.getString("mailboxstartselection", "menu"));
		
		EditTextPreference idleTimeoutPreference = new EditTextPreference(this);
		idleTimeoutPreference.setKey("idletimeout");
		idleTimeoutPreference.setTitle(R.string.idle_timeout_title);
		idleTimeoutPreference.setSummary(R.string.idle_timeout_summary);
		idleTimeoutPreference.setDialogTitle(R.string.idle_timeout_title);
		// Stored as text, not a number, so any reader must parse it; a fresh install reads the
		// string "10".
		idleTimeoutPreference.setDefaultValue("10");
		idleCategory.addPreference(idleTimeoutPreference);
		
		timeOutWarningPreference = new CheckBoxPreference(this);
		timeOutWarningPreference.setKey("time_out_warning");
		timeOutWarningPreference.setDefaultValue(false);
		timeOutWarningPreference.setTitle(R.string.time_out_warning_title);
		timeOutWarningPreference.setSummary(R.string.time_out_warning_summary);
		idleCategory.addPreference(timeOutWarningPreference);
		
		
		CheckBoxPreference remoteClearPreference = new CheckBoxPreference(this);
		remoteClearPreference.setKey("remote_clear");
		remoteClearPreference.setDefaultValue(false);
		remoteClearPreference.setTitle(R.string.remote_clear_title);
		remoteClearPreference.setSummary(R.string.remote_clear_summary);
		idleCategory.addPreference(remoteClearPreference);
		
		CheckBoxPreference sneakupguardPreference = new CheckBoxPreference(this);
		sneakupguardPreference.setKey("sneakupguard");
		sneakupguardPreference.setDefaultValue(false);
		sneakupguardPreference.setTitle(R.string.sneak_up_guard_title);
		sneakupguardPreference.setSummary(R.string.sneak_up_guard_summary);
		
		// Move old messages
		CheckBoxPreference moveOldMsg = new CheckBoxPreference(this);
		moveOldMsg.setKey("move_oldmsg");
		moveOldMsg.setDefaultValue(false);
		moveOldMsg.setTitle(R.string.move_old_msg_title);
		moveOldMsg.setSummary(R.string.move_old_msg_summary);
		
		// Move sent messages
		CheckBoxPreference moveMsgSent = new CheckBoxPreference(this);
		moveMsgSent.setKey("move_msgsent");
		moveMsgSent.setDefaultValue(false);
		moveMsgSent.setTitle(R.string.move_msg_sent_title);
		moveMsgSent.setSummary(R.string.move_msg_sent_summary);

		// Incoming SMS notification category
		PreferenceCategory notifyCategory = new PreferenceCategory(this);
		notifyCategory.setTitle(R.string.private_sms_notification_category);
		root.addPreference(notifyCategory);
		
		
		CheckBoxPreference enableNotifyPreference = new CheckBoxPreference(this);
		enableNotifyPreference.setKey("sms_inbox_notification");
		enableNotifyPreference.setDefaultValue(false);
		enableNotifyPreference.setTitle(R.string.sms_inbox_notification_title);
		enableNotifyPreference.setSummary(R.string.sms_inbox_notification_summary);
		notifyCategory.addPreference(enableNotifyPreference);
		
		RingtonePreference notifyRingtonePreference = new RingtonePreference(this);
		// RingtonePreference keeps the picked sound as a URI string; this default points at the
		// system notification sound setting rather than a fixed file.
		notifyRingtonePreference.setDefaultValue("content://settings/system/notification_sound");
		notifyRingtonePreference.setKey("privatesms_notification_ringtone");
		// Limits the picker to notification sounds.
		notifyRingtonePreference.setRingtoneType(RingtoneManager.TYPE_NOTIFICATION);
		notifyRingtonePreference.setTitle(R.string.notification_ringtone_title);
		notifyCategory.addPreference(notifyRingtonePreference);
		
		// Notification access permission
		CheckBoxPreference notifyAllowPreference = new CheckBoxPreference(this);
		notifyAllowPreference.setKey("privatesms_allow_notification_access");
		notifyAllowPreference.setDefaultValue(false);
		notifyAllowPreference.setTitle(R.string.allow_notification_access_title);
		notifyAllowPreference.setSummary(R.string.allow_notification_access_summary);
		notifyCategory.addPreference(notifyAllowPreference);
		
		ListPreference notifyIcon = new ListPreference(this);
		notifyIcon.setKey("privatesms_icon_selection");
		notifyIcon.setTitle(R.string.notification_icon_title);
		notifyIcon.setSummary(R.string.notification_icon_summary);
		notifyIcon.setDialogTitle(R.string.notification_icon_dialog_title);
		// Display names, parallel by index to iconValues: the entry at position i is shown, and
		// iconValues[i] is what is stored.
		String [] iconNames = {"Fake Phone Icon", "Blue Shield", "Grey Shield", "Invisible", "Barcode", "Cards", "Chart", "Clock", "Cloud", 
				"Dialog", "Dice", "Disk", "Equalizer", "Filter", "Flag", "Flash", "Globe", "Happy", "Light", "Love", "Magnet",
				"Monitor", "Music", "Picker", "Piechart", "Ruler", "Sad", "Seal", "Shopping", "Sun", "Tag", "Tiles", "Window"};
		// Both arrays hold 33 items and must stay the same length and order; for example, picking
		// "Blue Shield" (index 1) stores "blue", while picking "Globe" stores "Globe" unchanged.
		String [] iconValues = {"fake", "blue", "grey", "invisible",
				"Barcode", "Cards", "Chart", "Clock", "Cloud", 
				"Dialog", "Dice", "Disk", "Equalizer", "Filter", 
				"Flag", "Flash", "Globe", "Happy", "Light", 
				"Love", "Magnet", "Monitor", "Music", "Picker", 
				"Piechart", "Ruler", "Sad", "Seal", "Shopping", 
				"Sun", "Tag", "Tiles", "Window"}; 
		notifyIcon.setEntries(iconNames);
		notifyIcon.setEntryValues(iconValues);
		// When nothing is stored, "fake" is preselected, which is the value paired with "Fake
		// Phone Icon".
		notifyIcon.setValue(preferences.getString("privatesms_icon_selection", "fake"));
		notifyCategory.addPreference(notifyIcon);
		
		EditTextPreference notificationTitle = new EditTextPreference(this);
		notificationTitle.setKey("privatesms_notification_title");
		notificationTitle.setTitle(R.string.notification_title_title);
		notificationTitle.setSummary(R.string.notification_title_summary);
		notificationTitle.setDialogTitle(R.string.notification_title_dialog_title);
		notifyCategory.addPreference(notificationTitle);
		
		EditTextPreference notificationText = new EditTextPreference(this);
		notificationText.setKey("privatesms_notification_text");
		notificationText.setTitle(R.string.notification_text_title);
		notificationText.setSummary(R.string.notification_text_summary);
		notificationText.setDialogTitle(R.string.notification_text_dialog_title);
		notifyCategory.addPreference(notificationText);						
		
		CheckBoxPreference vibratePreference = new CheckBoxPreference(this);
		vibratePreference.setKey("sms_vibrate");
		vibratePreference.setDefaultValue(false);
		vibratePreference.setTitle(R.string.sms_vibrate_title);
		vibratePreference.setSummary(R.string.sms_vibrate_summary);
		notifyCategory.addPreference(vibratePreference);
		
		CheckBoxPreference ledPreference = new CheckBoxPreference(this);
		ledPreference.setKey("sms_led");
		ledPreference.setDefaultValue(false);
		ledPreference.setTitle(R.string.sms_led_title);
		ledPreference.setSummary(R.string.sms_led_summary);
		notifyCategory.addPreference(ledPreference);
		
		ListPreference ledColorPreference = new ListPreference(this);
		ledColorPreference.setKey("led_color");
		ledColorPreference.setTitle(R.string.led_color_title);
		ledColorPreference.setSummary(R.string.led_color_summary);
		ledColorPreference.setDialogTitle(R.string.led_color_dialog_title);
		// These two resource arrays are paired by index the same way, so they must have matching
		// lengths.
		String[] ledColorEntries = getResources().getStringArray(R.array.led_color_entries);
		String[] ledColorValues = getResources().getStringArray(R.array.led_color_values);
		ledColorPreference.setEntries(ledColorEntries);
		ledColorPreference.setEntryValues(ledColorValues);
		// Falls back to "Blue" when no color is stored; the dialog marks an entry only if this
		// string appears in led_color_values.
		ledColorPreference.setValue(
				preferences.getString("led_color", "Blue"));
		notifyCategory.addPreference(ledColorPreference);
		
		// Advanced
		PreferenceCategory advancedCategory = new PreferenceCategory(this);
		advancedCategory.setTitle(R.string.private_sms_advanced_category);
		root.addPreference(advancedCategory);

		CheckBoxPreference deliveryPreference = new CheckBoxPreference(this);
		deliveryPreference.setKey("enable_delivery_status");
		deliveryPreference.setDefaultValue(false);
		deliveryPreference.setTitle(R.string.delivery_status_title);
		deliveryPreference.setSummary(R.string.delivery_status_summary);
		
		CheckBoxPreference keepLogPreference = new CheckBoxPreference(this);
		keepLogPreference.setKey("keep_phone_log");
		keepLogPreference.setDefaultValue(false);
		keepLogPreference.setTitle("Keep Call Log");
		keepLogPreference.setSummary("Do not erase private calls from the call log");

		CheckBoxPreference alwaysOnPreference = new CheckBoxPreference(this);
		alwaysOnPreference.setKey("privatemail_stay_on");
		alwaysOnPreference.setDefaultValue(false);
		alwaysOnPreference.setTitle("Always On");
		alwaysOnPreference.setSummary("Leave private mailbox on even when blocker is turned off");
		advancedCategory.addPreference(alwaysOnPreference);
		
		CheckBoxPreference traditionalModePreference = new CheckBoxPreference(this);
		traditionalModePreference.setKey("traditional_mode");
		traditionalModePreference.setDefaultValue(false);
		traditionalModePreference.setTitle("Traditional Mode");
		traditionalModePreference.setSummary("Switch back to traditional private sms mode");
		advancedCategory.addPreference(traditionalModePreference);
		
		// findPreference searches the installed screen, so the lookups below return null if they
		// run before this call.
		setPreferenceScreen(root);

		// Set dependency for password preference
		Preference setSmsPassword = findPreference("setsmspassword");
		// A dependent preference is disabled while its checkbox is unchecked; the key named must
		// already be in the attached screen, or setDependency throws IllegalStateException.
		setSmsPassword.setDependency("enablepassword");
		
		Preference ledColorSelection = findPreference("led_color");
		ledColorSelection.setDependency("sms_led");
		
		// The icon, title, text, access and ringtone entries are disabled while inbox notification
		// is off; vibrate, LED and the enable box itself stay independent of it.
		findPreference("privatesms_icon_selection").setDependency("sms_inbox_notification");
		findPreference("privatesms_notification_title").setDependency("sms_inbox_notification");
		findPreference("privatesms_notification_text").setDependency("sms_inbox_notification");
		findPreference("privatesms_allow_notification_access").setDependency("sms_inbox_notification");
		findPreference("privatesms_notification_ringtone").setDependency("sms_inbox_notification");
	}

	@Override
	protected void onSaveInstanceState (Bundle outstate) {
		// Only the framework's own state is saved; this class keeps nothing of its own across
		// restarts.
		super.onSaveInstanceState(outstate);
	}

	@Override
	protected void onPause ()
	{
		super.onPause();

		AndroidVersion.handlePause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the managed dialog for an id passed to showDialog; the framework caches each one
	 * after it is first created, so the inflated view and its listeners are reused on later shows.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch(id) {
		// Password entry dialog; both buttons are given the inflated view so they can reach its
		// input fields.
		case 1:
		{	
			LayoutInflater factory = LayoutInflater.from(this);
			final View dialogView = factory.inflate(
					R.layout.password_dialog, null);

			String title = getString(R.string.enter_password_title);

			dialog =
				new AlertDialog.Builder(this)
				.setIcon(R.drawable.dialog_icon)
				.setTitle(title)
				.setView(dialogView)
				.setPositiveButton(android.R.string.ok, new SmsPasswordSaveListener(this, dialogView)
				)
				.setNegativeButton(android.R.string.cancel, new SmsPasswordResetListener(this, dialogView)
				)
				.create();
		}
		break;
		// Message-only retry prompt with no input view; its buttons go to the retry and
		// disable-without-dialog listeners.
		case 2:		
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.password_retry_title)
			.setMessage(R.string.password_retry_message)
			.setPositiveButton(R.string.retry_button, new PasswordRetryListener(this)
			)
			.setNegativeButton(android.R.string.cancel, new PasswordDisableNoDialogListener(this)
			)
			.create();
			break;

		// Change-password dialog with its own layout; as with id 1, both buttons get the inflated
		// view.
		case 3:
		{
			LayoutInflater factory = LayoutInflater.from(this);
			final View dialogView = factory.inflate(
					R.layout.change_password_dialog, null);

			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.change_password_title)
			.setView(dialogView)
			.setPositiveButton(android.R.string.ok, new SmsPasswordVerifyListener(this, dialogView)
			)
			.setNegativeButton(android.R.string.cancel, new SmsPasswordClearInputListener(this, dialogView)
			)
			.create();
		}
		break;
		// Shows the same title and message as id 2, but Retry leads to the change-password path,
		// and Cancel goes to a separate listener.
		case 4:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.password_retry_title)
			.setMessage(R.string.password_retry_message)
			.setPositiveButton(R.string.retry_button, new ShowChangePasswordClickListener(this)
			)
			.setNegativeButton(android.R.string.cancel, new NoOpClickListener(this)
			)
			.create();
			break;
			
		// Only an OK button; the dialog stays cancelable, so Back closes it without running
		// PasswordRouteClickListener.
		case 5:
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(android.R.string.dialog_alert_title)
			.setMessage(R.string.password_alert_message)
			.setPositiveButton(android.R.string.ok, new PasswordRouteClickListener(this)
			)
			
			.create();
			break;
		// Same layout as id 1, reached after the current password matched: OK saves the new one,
		// Cancel turns the password off.
		case 6:
		{
			LayoutInflater factory = LayoutInflater.from(this);
			final View dialogView = factory.inflate(
					R.layout.password_dialog, null);

			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(R.string.enter_password_title)
			.setView(dialogView)
			.setPositiveButton(android.R.string.ok, new PasswordSaveListener(this, dialogView)
			)
			.setNegativeButton(android.R.string.cancel, new PasswordDisableListener(this, dialogView)
			)
			.create();
		}
		break;
			
		// Alert with a single OK button and a different message from id 5.
		case 7:
		{
			dialog = new AlertDialog.Builder(this)
			.setIcon(R.drawable.dialog_icon)
			.setTitle(android.R.string.dialog_alert_title)
			.setMessage(R.string.sms_password_alert_message)
			.setPositiveButton(android.R.string.ok, new SmsDialogNoOpListener(this)
			)
			
			.create();
		}
		break;
		// Unknown ids return null, so showDialog displays nothing for them.
		default:
			break;
		}
		
		return dialog;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Sets RESULT_OK with an empty intent before super handles the key and finishes the
		// activity, so a caller using startActivityForResult gets OK instead of the default
		// RESULT_CANCELED. Checking ACTION_DOWN only reacts to the press, not to the release.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back button was pressed
			setResult(Activity.RESULT_OK, new Intent());
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Drops anything super added, so the menu holds only the reset item, whose id 1 matches
		// case 1 in onOptionsItemSelected.
		menu.clear();
		menu.add(0, 1, 0, R.string.reset_preferences);
		return true;
	}

	/** Removes the stored value of each preference in this group. */
	private static void reset(PreferenceGroup group) {
		// Walks the tree depth first: categories are descended into and each leaf's key is
		// removed. Preferences that were created but never added to the screen are not visited, so
		// their stored values remain.
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			if (preference instanceof PreferenceGroup)
				reset((PreferenceGroup) preference);
			else
				preferencesEditor.remove(preference.getKey());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean processed = true;

		switch (item.getItemId()) {
		case 1:
			// Reset this screen's preferences to their defaults; other screens' keys in the
			// shared file stay. The screen is built again to show the defaults.
			reset(getPreferenceScreen());
			// apply updates the in-memory values at once and writes to disk in the background, so
			// recreate already sees the keys as absent and the defaults are applied again when the
			// screen is rebuilt.
			preferencesEditor.apply();
			recreate();
			break;
		// The action bar up arrow enabled in onCreate.
		case android.R.id.home:
			finish();
			break;
		default:
			// Returning false lets other menu handlers process ids not handled here.
			processed = false;
		}
		return processed;
	}
	

}
