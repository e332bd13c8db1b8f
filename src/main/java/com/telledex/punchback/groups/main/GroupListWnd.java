package com.telledex.punchback.groups.main;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.Groups;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.telledex.punchback.groups.data.GroupBlockManager;
import com.telledex.punchback.groups.data.GroupBlockRule;
import com.telledex.punchback.main.App;
import com.telledex.punchback.profileblocker.profilelistwnd.RuleEditForm;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import java.util.ArrayList;

/**
 * The contact-group rules: the list of them, and a dialog that adds, edits or deletes one. A rule
 * is made for one of the device's contact groups and bears its title.
 */
public class GroupListWnd extends ListActivity {
	GroupBlockManager manager;
	ArrayList<GroupBlockRule> rules;
	/** The rule in the edit dialog; null while a new one is added. */
	GroupBlockRule rule;
	RuleEditForm form;
	Spinner groupSpinner;
	ArrayList<Long> groupIds;
	ArrayList<String> groupTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.ruleList);
		manager = App.getInstance().getGroupBlockManager();
		Button addButton = (Button) findViewById(ViewIds.addRuleButton);
		addButton.setText(StringIds.addGroupRule);
		addButton.setOnClickListener(new GroupListClickListener(this));
		refresh();
	}

	void refresh() {
		rules = manager.getGroups();
		ArrayList<String> names = new ArrayList<String>();
		for (GroupBlockRule each : rules)
			names.add(each.getName());
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		showEditor(rules.get(position));
	}

	/** Opens the edit dialog on the rule, or on a new one when it is null. */
	void showEditor(GroupBlockRule edited) {
		rule = edited;
		boolean exists = edited != null;
		groupIds = new ArrayList<Long>();
		groupTitles = new ArrayList<String>();
		Cursor groups = getContentResolver().query(Groups.CONTENT_URI, new String[] {Groups._ID, Groups.TITLE},
				null, null, Groups.TITLE);
		while (groups != null && groups.moveToNext()) {
			groupIds.add(groups.getLong(0));
			groupTitles.add(groups.getString(1));
		}
		if (groups != null)
			groups.close();
		form = new RuleEditForm(this, edited);
		groupSpinner = form.spinner(ViewIds.ruleContactGroup, exists ? Math.max(0, groupIds.indexOf(edited.getContactGroupId())) : 0,
				groupTitles.toArray(new String[0]));
		form.show(StringIds.groupRuleTitle, exists, new GroupListClickListener(this));
	}

	/** Stores the rule; without a contact group chosen there is nothing to store. */
	void saveGroup() {
		int position = groupSpinner.getSelectedItemPosition();
		if (position < 0 || position >= groupIds.size())
			return;
		manager.saveGroup(new GroupBlockRule(rule == null ? 0 : rule.getId(), groupTitles.get(position),
				groupIds.get(position), form.getScreenMode(), form.getScheduleMode(), form.isEraseCallLog(),
				form.isAutoResponse(), form.getAutoResponseText()));
		refresh();
	}

	void deleteGroup() {
		manager.deleteGroup(rule.getId());
		refresh();
	}
}
