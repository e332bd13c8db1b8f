/*
 * Builds the about list from two string-array resources, pairing each title with the message at
 * the same index into an AboutItem, and hands the list to AboutListAdapter along with this
 * activity.
 */
package com.telledex.punchback.instruction;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.telledex.punchback.res.ArrayIds;

import java.util.ArrayList;

/**
 * This activity lists what the app does, a title and a message a row.
 *
 */
public class AboutWnd extends ListActivity {
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
		String[] titles = getResources().getStringArray(ArrayIds.aboutTitles);
		String[] messages = getResources().getStringArray(ArrayIds.aboutMessages);
		ArrayList<AboutItem> items = new ArrayList<AboutItem>();
		// Titles set the row count, so messages needs at least as many entries or indexing throws;
		// any surplus messages are dropped.
		for (int i = 0; i < titles.length; i++)
			items.add(new AboutItem(titles[i], messages[i]));
		setListAdapter(new AboutListAdapter(this, items, this));
	}
}
