/*
 * First-time screen that shows a local help page and lets the user choose between the two mailbox
 * styles. onCreate loads firsttime.htm from the version-specific page path into a WebView whose
 * links go to outside apps, and wires the two buttons to their listeners. prefs and prefsEditor
 * are package-visible so those listeners store traditional_mode and old_msg_moved through them.
 * The traditional choice may show copy dialog 1, which is built here.
 */
package com.telledex.punchback.smsstart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;
import com.telledex.punchback.sms.OldSmsReader;
import com.telledex.punchback.util.AndroidVersion;

public class firsttime extends Activity {

    private OldSmsReader smsDatabase;
    private WebView webView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(LayoutIds.firstTime);
				
		// Opens the same blocker_preference file that PrivateSMSBoxStart reads, so the mode chosen
		// here decides its later launches.
		prefs = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		prefsEditor = prefs.edit();
		
		smsDatabase = new OldSmsReader(this);
		
        webView = (WebView) findViewById(ViewIds.firstTimeWebView);
        webView.setWebViewClient(new FirstTimeWebViewClient(this));
        
        webView.loadUrl(AndroidVersion.getPagePath(this) + "firsttime.htm");
        
        View traditionalButton = findViewById(ViewIds.traditionalButton);
        traditionalButton.setOnClickListener(new FirstTimeTraditionalListener(this));
        
        View conversationButton = findViewById(ViewIds.conversationButton);
        conversationButton.setOnClickListener(new FirstTimeConversationListener(this));        
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		
		case 1: // Copy messages dialog
			 dialog =
			new AlertDialog.Builder(this)
			.setIcon(DrawableIds.dialogIcon)
			.setTitle("Copy Messages")
			.setMessage("Copy old private messages to new mailbox?")
			.setPositiveButton("Yes", new FirstTimeCopyMessagesListener(this))
			.setNegativeButton("No", new FirstTimeNoCopyListener(this))
			.create();
			 
			break;
		}
			
		// Any id other than 1 yields null, so the copy dialog is the only one this screen can
		// show.
		return dialog;
	}}
