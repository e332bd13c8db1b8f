package com.telledex.punchback.profileblocker.profilelistwnd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.telledex.punchback.profileblocker.data.BlockRule;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * The edit dialog of a profile or a contact-group rule (layout rule_edit). It holds the fields both
 * kinds have; each screen shows its own fields through text, check and spinner.
 */
public class RuleEditForm {
	private final Activity activity;
	private final View view;
	private final Spinner screenMode;
	private final Spinner scheduleMode;
	private final CheckBox eraseCallLog;
	private final CheckBox autoResponse;
	private final EditText autoResponseText;

	/** The form on the rule's values, or on a new rule's (hang up, always) when it is null. */
	public RuleEditForm(Activity activity, BlockRule rule) {
		this.activity = activity;
		boolean exists = rule != null;
		view = activity.getLayoutInflater().inflate(LayoutIds.ruleEdit, null);
		screenMode = spinner(ViewIds.ruleScreenMode, exists ? rule.getScreenMode() : 2,
				activity.getString(StringIds.ruleModeRing), activity.getString(StringIds.ruleModeVoicemail),
				activity.getString(StringIds.ruleModeHangUp), activity.getString(StringIds.ruleModeMute));
		scheduleMode = spinner(ViewIds.ruleScheduleMode, exists ? rule.getScheduleMode() : 0,
				activity.getString(StringIds.ruleScheduleAlways), activity.getString(StringIds.ruleScheduleDuring),
				activity.getString(StringIds.ruleScheduleOutside));
		eraseCallLog = check(ViewIds.ruleEraseCallLog, exists && rule.isEraseCallLog());
		autoResponse = check(ViewIds.ruleAutoResponse, exists && rule.isAutoResponse());
		autoResponseText = text(ViewIds.ruleAutoResponseText, exists ? rule.getAutoResponseText() : "");
	}

	/** Shows the form's spinner of this id with these items, the given one selected. */
	public Spinner spinner(int id, int selected, String... items) {
		Spinner spinner = (Spinner) view.findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setSelection(selected);
		spinner.setVisibility(View.VISIBLE);
		return spinner;
	}

	public CheckBox check(int id, boolean checked) {
		CheckBox box = (CheckBox) view.findViewById(id);
		box.setChecked(checked);
		box.setVisibility(View.VISIBLE);
		return box;
	}

	public EditText text(int id, String text) {
		EditText input = (EditText) view.findViewById(id);
		input.setText(text);
		input.setVisibility(View.VISIBLE);
		return input;
	}

	/** Opens the dialog: Save, Delete for a rule that exists, and Cancel. */
	public void show(int title, boolean exists, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setView(view)
				.setPositiveButton(StringIds.ruleSave, listener).setNegativeButton(android.R.string.cancel, null);
		if (exists)
			builder.setNeutralButton(StringIds.ruleDelete, listener);
		builder.show();
	}

	public int getScreenMode() {
		return screenMode.getSelectedItemPosition();
	}

	public int getScheduleMode() {
		return scheduleMode.getSelectedItemPosition();
	}

	public boolean isEraseCallLog() {
		return eraseCallLog.isChecked();
	}

	public boolean isAutoResponse() {
		return autoResponse.isChecked();
	}

	public String getAutoResponseText() {
		return autoResponseText.getText().toString();
	}
}
