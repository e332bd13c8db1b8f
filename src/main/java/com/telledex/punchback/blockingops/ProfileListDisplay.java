package com.telledex.punchback.blockingops;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.telledex.punchback.profileblocker.data.ProfileBlockRule;
import com.telledex.punchback.profileblocker.profilelistwnd.ProfileListWnd;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * Opened from the call popups with the extras number and callerid: the list of profiles, where
 * the profile the user picks gets the number.
 */
public class ProfileListDisplay extends ProfileListWnd {
	String number;
	String callerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		number = getIntent().getStringExtra("number");
		callerId = getIntent().getStringExtra("callerid");
		setTitle(getString(StringIds.addToProfile, callerId != null ? callerId : number));
		findViewById(ViewIds.addRuleButton).setVisibility(View.GONE);
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		ProfileBlockRule profile = profiles.get(position);
		manager.addNumber(profile.getId(), number, callerId);
		Toast.makeText(this, getString(StringIds.addedToProfile, profile.getName()), Toast.LENGTH_SHORT).show();
		finish();
	}
}
