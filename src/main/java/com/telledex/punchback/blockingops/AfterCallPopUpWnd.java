package com.telledex.punchback.blockingops;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;

/**
 * Shown when a call that nothing blocked or white-listed has ended: its number and caller id, with
 * buttons to block the number (with the default popup call and message actions), white-list it,
 * or add it to a profile. AfterCallClickListener handles the buttons.
 */
public class AfterCallPopUpWnd extends Activity {
	String number;
	String callerId;
	String callAction;
	String messageAction;
	View blockButton;
	View whiteListButton;
	View profileButton;
	BlockDatabase database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.afterCallPopup);
		number = getIntent().getStringExtra("number");
		callerId = getIntent().getStringExtra("callerid");
		((TextView) findViewById(ViewIds.afterCallNumber)).setText(number);
		((TextView) findViewById(ViewIds.afterCallCallerId)).setText(callerId);

		SharedPreferences preferences = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		callAction = preferences.getString("popup_default_call_option", "hangup");
		messageAction = preferences.getString("popup_default_msg_option", "erase");
		database = new BlockDatabase(this);

		blockButton = findViewById(ViewIds.afterCallBlock);
		whiteListButton = findViewById(ViewIds.afterCallWhiteList);
		profileButton = findViewById(ViewIds.afterCallProfile);
		AfterCallClickListener listener = new AfterCallClickListener(this);
		blockButton.setOnClickListener(listener);
		whiteListButton.setOnClickListener(listener);
		profileButton.setOnClickListener(listener);
	}
}
