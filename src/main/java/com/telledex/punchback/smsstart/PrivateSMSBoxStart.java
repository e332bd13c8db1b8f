/*
 * Entry activity that routes to one of the mailbox screens and finishes when that screen returns.
 * onCreate reads the blocker_preference settings and checks whether the old message store holds
 * rows. It then either launches the target at once, or shows password dialog 5 and stops, leaving
 * PrivateSmsPasswordListener to launch the target after a correct entry. The listener finds the
 * target in firstTimeLauncher or derives it from traditionalMode, which is why both fields are
 * package-visible. Results come back through onActivityResult with request code 1.
 */
package com.telledex.punchback.smsstart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.telledex.punchback.conversation.PrivateListDisplayConversation;
import com.telledex.punchback.privatesms.mms.ui.ConversationList;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.sms.OldSmsReader;

/**
 * Opens the private SMS box: asks for the password if one is enabled, then
 * shows the first-time screen once when old messages exist.
 */

public class PrivateSMSBoxStart extends Activity {
	private boolean passwordEnabled = false;
	String password = "";
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	public static int flag = 0;

	private boolean firstTimeSms = false;
	private OldSmsReader smsDatabase;

	private String startFrom = "";

	boolean traditionalMode = false;

	/** The first-time screen, when it is to open once the password is given. */
	Intent firstTimeLauncher = null;

	@Override
    protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		smsDatabase = new OldSmsReader(this);

		setContentView(LayoutIds.privateSmsBoxStart);

		prefs = getSharedPreferences("blocker_preference", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				startFrom = extras.getString("start_from");
			}
		}

		passwordEnabled = prefs.getBoolean("enablepassword", false);
		// A missing stored password defaults to the text unknown, which the password listener
		// compares the entry against.
		password = prefs.getString("currpassword", "unknown");
		firstTimeSms = prefs.getBoolean("firstimesmsconverstion", true);

		boolean isDBEmpty;
		smsDatabase.open();
		// The reader is opened only for this emptiness check and is closed before anything
		// launches.
		isDBEmpty = smsDatabase.isEmpty();
		smsDatabase.close();

		Intent intentLauncher = null;

		boolean converstionShown = prefs.getBoolean("converstionshown", false);			
		// converstionshown is set true on both branches, so the first-time screen is chosen at
		// most once, and only when old rows exist.
		if ((!converstionShown) && !isDBEmpty) { // If old SMS exist, bring up prompt to import
			prefsEditor.putBoolean("converstionshown", true);
			prefsEditor.apply();
			intentLauncher = new Intent(PrivateSMSBoxStart.this, firsttime.class);

			// The first-time screen opens the message lists, so it too waits for the password.
			if (passwordEnabled && startFrom.compareTo("equal_receiver") != 0) {
				// Reached unless start_from is equal_receiver; the intent is parked here and
				// launched by the password listener after a correct entry.
				firstTimeLauncher = intentLauncher;
				showDialog(5);
				return;
			}
		} else {
			prefsEditor.putBoolean("converstionshown", true);
			prefsEditor.apply();
			
			// Only this branch reads traditional_mode. The first-time branch leaves
			// traditionalMode false, because firstTimeLauncher takes precedence in the listener.
			traditionalMode = prefs.getBoolean("traditional_mode", false);

			// If privatesms password is enabled then authenticate user.
			if (passwordEnabled && startFrom.compareTo("equal_receiver") != 0) {
				showDialog(5);
				return;
			}

			if (!traditionalMode)
				intentLauncher = new Intent(PrivateSMSBoxStart.this, ConversationList.class);
			else
				intentLauncher = new Intent(PrivateSMSBoxStart.this, PrivateListDisplayConversation.class);
		}
		
		startActivityForResult(intentLauncher, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 100 is passed up to this activity's own caller; any other result just closes.
		// Every path ends with finish once the child returns.
		switch (resultCode) {
		case 100:
			setResult(100);
			finish();
			break;

		default:
			finish();
			break;
		}
	    super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Creates the password dialog and the wrong-password dialog.
     * 
     * @return the dialog.
     */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {

		// The inflated view goes to the listener so it can read the password field from this
		// dialog's layout. As a managed dialog it is built once and reused on later showings.
		case 5:
			View view = LayoutInflater.from(this).inflate(LayoutIds.passwordDialog, null);
			dialog = new android.app.AlertDialog.Builder(this)
					.setIcon(DrawableIds.dialogIcon).setTitle(StringIds.passwordDialogTitle)
					.setView(view).setPositiveButton(android.R.string.ok,
							new PrivateSmsPasswordListener(this, view))
					.setNegativeButton(android.R.string.cancel,
							new PrivateSmsCancelListener(this)).create();

			break;

		case 6:
			dialog = new android.app.AlertDialog.Builder(this)
					.setIcon(DrawableIds.dialogIcon).setTitle(StringIds.wrongPasswordTitle)
					.setMessage(StringIds.wrongPasswordMessage)
					.setPositiveButton(android.R.string.ok,
							new WrongPasswordListener(this)).create();

			break;

		default:
			dialog = null;
			break;
		}

		return dialog;
	}
}
