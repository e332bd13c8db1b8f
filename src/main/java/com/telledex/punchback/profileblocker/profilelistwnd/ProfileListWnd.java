/*
 * Lists the stored profiles by name and edits them in a RuleEditForm dialog. showEditor records
 * the chosen profile and the dialog's input views in fields. When a dialog button is pressed,
 * ProfileListClickListener calls saveProfile or deleteProfile, which read those fields, write
 * through the shared ProfileBlockManager and then call refresh to reload the list.
 */
package com.telledex.punchback.profileblocker.profilelistwnd;

import android.app.ListActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.telledex.punchback.main.App;
import com.telledex.punchback.profileblocker.data.ProfileBlockManager;
import com.telledex.punchback.profileblocker.data.ProfileBlockRule;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import java.util.ArrayList;

/**
 * The profiles: the list of them, and a dialog that adds, edits or deletes one.
 */
public class ProfileListWnd extends ListActivity {
	protected ProfileBlockManager manager;
	/**
	 * Reloaded by refresh together with the adapter, so a list position is also the index into
	 * this list.
	 */
	protected ArrayList<ProfileBlockRule> profiles;
	/** The profile in the edit dialog; null while a new one is added. */
	ProfileBlockRule profile;
	/**
	 * Set by showEditor each time the dialog opens and read by saveProfile; they belong to the
	 * latest dialog only.
	 */
	RuleEditForm form;
	EditText nameInput;
	EditText numbersInput;
	CheckBox blockOnceCheck;
	CheckBox limitedUseCheck;
	CheckBox expiredCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.ruleList);
		manager = App.getInstance().getProfileBlockManager();
		Button addButton = (Button) findViewById(ViewIds.addRuleButton);
		addButton.setText(StringIds.addProfile);
		addButton.setOnClickListener(new ProfileListClickListener(this));
		refresh();
	}

	void refresh() {
		profiles = manager.getProfiles();
		ArrayList<String> names = new ArrayList<String>();
		for (ProfileBlockRule rule : profiles)
			names.add(rule.getName());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		showEditor(profiles.get(position));
	}

	/** Opens the edit dialog on the profile, or on a new one when it is null. */
	void showEditor(ProfileBlockRule rule) {
		profile = rule;
		boolean exists = rule != null;
		form = new RuleEditForm(this, rule);
		nameInput = form.text(ViewIds.ruleName, exists ? rule.getName() : "");
		// Numbers are shown one per line, the same form that saveProfile splits apart again.
		numbersInput = form.text(ViewIds.ruleNumbers, exists ? TextUtils.join("\n", rule.getNumbers()) : "");
		blockOnceCheck = form.check(ViewIds.ruleBlockOnce, exists && rule.isBlockOnce());
		limitedUseCheck = form.check(ViewIds.ruleLimitedUse, exists && rule.isLimitedUse());
		expiredCheck = form.check(ViewIds.ruleExpired, exists && rule.isExpired());
		form.show(StringIds.profileTitle, exists, new ProfileListClickListener(this));
	}

	void saveProfile() {
		ArrayList<String> numbers = new ArrayList<String>();
		// Each line is trimmed and blank lines are dropped: "555 1234\n\n 5556789 " gives "555
		// 1234" and "5556789".
		for (String line : numbersInput.getText().toString().split("\n"))
			if (line.trim().length() > 0)
				numbers.add(line.trim());
		// Id 0 for a new profile makes the store insert it; otherwise the row with the profile's
		// id is overwritten, numbers included.
		manager.saveProfile(new ProfileBlockRule(profile == null ? 0 : profile.getId(), nameInput.getText().toString(),
				form.getScreenMode(), form.getScheduleMode(), blockOnceCheck.isChecked(), limitedUseCheck.isChecked(),
				expiredCheck.isChecked(), form.isEraseCallLog(), form.isAutoResponse(), form.getAutoResponseText(), numbers));
		refresh();
	}

	void deleteProfile() {
		// profile is not null here, because RuleEditForm offers the Delete button only for a
		// profile that exists.
		manager.deleteProfile(profile.getId());
		refresh();
	}
}
