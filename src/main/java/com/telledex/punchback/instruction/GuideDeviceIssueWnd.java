package com.telledex.punchback.instruction;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.telledex.punchback.res.ArrayIds;

import java.util.ArrayList;

/**
 * This activity lists the known device issues that keep the blocker from working, each with
 * what to do about it.
 *
 */
public class GuideDeviceIssueWnd extends ListActivity {
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
		String[] titles = getResources().getStringArray(ArrayIds.deviceIssueTitles);
		String[] messages = getResources().getStringArray(ArrayIds.deviceIssueMessages);
		ArrayList<DeviceIssueItem> items = new ArrayList<DeviceIssueItem>();
		for (int i = 0; i < titles.length; i++)
			items.add(new DeviceIssueItem(titles[i], messages[i]));
		setListAdapter(new DeviceIssueListAdapter(this, items, this));
	}
}
