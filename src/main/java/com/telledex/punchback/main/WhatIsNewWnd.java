/*
 * Builds its view in code: the update-history string sits in a padded TextView inside a
 * ScrollView, so long text scrolls.
 */
package com.telledex.punchback.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import com.telledex.punchback.res.StringIds;

/**
 * The "what is new" page: the app's update history.
 *
 */
public class WhatIsNewWnd extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView history = new TextView(this);
		// 32 raw pixels on each side, not scaled by screen density.
		history.setPadding(32, 32, 32, 32);
		history.setText(StringIds.updateHistory);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(history);
		setContentView(scroll);
	}
}
