package com.telledex.punchback.instruction;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import com.telledex.punchback.res.ArrayIds;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;

import java.util.ArrayList;

/**
 * This activity lists the private mailbox's security options. The password row sets the first
 * password (dialog 1), or checks the current one (dialog 3) before a new one is set (dialog 6);
 * the idle timeout row sets the timeout (dialog 5). A row shows its icon while its option is on.
 *
 */
public class GuidePrivateSmsSecurityOptWnd extends ListActivity {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file that the private mailbox reads its password and timeout from
		preferences = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
		editor = preferences.edit();
		String[] titles = getResources().getStringArray(ArrayIds.securityOptionTitles);
		String[] messages = getResources().getStringArray(ArrayIds.securityOptionMessages);
		ArrayList<SecurityOptionItem> items = new ArrayList<SecurityOptionItem>();
		items.add(new SecurityOptionItem(titles[0], messages[0], "enablepassword"));
		items.add(new SecurityOptionItem(titles[1], messages[1], "idletimeoutenabled"));
		setListAdapter(new SecurityOptionListAdapter(this, items, this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// A dialog has closed: show each row's icon as its option now stands
		if (hasFocus)
			((BaseAdapter)getListAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		if (position == 0)
			showDialog(preferences.contains("currpassword") ? 3 : 1);
		else
			showDialog(5);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(DrawableIds.dialogIcon);
		View layout;
		switch (id) {
		case 1:
			// First password
			layout = getLayoutInflater().inflate(LayoutIds.guidePasswordDialog, null);
			return builder.setTitle(StringIds.enterPasswordTitle).setView(layout)
					.setPositiveButton(android.R.string.ok, new PasswordEnableListener(this, layout))
					.setNegativeButton(android.R.string.cancel, new PasswordDisableListener(this, layout))
					.create();
		case 2:
			return builder.setTitle(android.R.string.dialog_alert_title)
					.setMessage(StringIds.passwordMismatch)
					.setPositiveButton(android.R.string.ok, null).create();
		case 3:
			// Current password, before a new one
			layout = getLayoutInflater().inflate(LayoutIds.guidePasswordCheckDialog, null);
			return builder.setTitle(StringIds.checkPasswordTitle).setView(layout)
					.setPositiveButton(android.R.string.ok, new SmsPasswordCheckListener(this, layout))
					.setNegativeButton(android.R.string.cancel, new PasswordFieldClearListener(this, layout))
					.create();
		case 4:
			return builder.setTitle(android.R.string.dialog_alert_title)
					.setMessage(StringIds.wrongPassword)
					.setPositiveButton(android.R.string.ok, null).create();
		case 5:
			layout = getLayoutInflater().inflate(LayoutIds.guideIdleTimeoutDialog, null);
			return builder.setTitle(StringIds.idleTimeoutTitle).setView(layout)
					.setPositiveButton(android.R.string.ok, new IdleTimeoutSaveListener(this, layout))
					.setNegativeButton(android.R.string.cancel, null).create();
		case 6:
			// New password, after the current one matched
			layout = getLayoutInflater().inflate(LayoutIds.guidePasswordDialog, null);
			return builder.setTitle(StringIds.newPasswordTitle).setView(layout)
					.setPositiveButton(android.R.string.ok, new SmsPasswordSetListener(this, layout))
					.setNegativeButton(android.R.string.cancel, new SmsPasswordClearListener(this, layout))
					.create();
		default:
			return null;
		}
	}
}
