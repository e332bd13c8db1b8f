/*
 * Compares the code in the "equal" extra with codes kept in shared preferences and performs at
 * most one action. The branches are tried in order. A match with the stored blocker password opens
 * the main screen. A match with the current password opens the private message box. Both of these
 * broadcast a verified notice and set "passwordverified". The blocker password plus "1" starts the
 * blocking service, unless the licence check returns 907. The blocker password plus "0" stops that
 * service. Both of these set "manualstopped".
 */
package com.telledex.punchback.blockingops;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telledex.punchback.main.MainWnd;
import com.telledex.punchback.smsstart.PrivateSMSBoxStart;
import com.telledex.punchback.util.DeviceUtil;

public class EqualReceiver extends BroadcastReceiver
{
	private static final String TAG = EqualReceiver.class.getSimpleName();

	private Context context;
	
	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	String equal;
    	
    	String blockerPassword;
    	String blockerPasswordOn;
    	String blockerPasswordOff;
    	
    	String currentPassword;
    	
    	Intent mainIntent;
    	
    	this.context = context;
    	equal = intent.getStringExtra("equal");
    	// MODE_MULTI_PROCESS makes this read pick up values that other processes of the app have
    	// written.
    	preferences = context.getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
    	preferencesEditor = preferences.edit();
    	
    	blockerPassword = preferences.getString("blockerpassword", null);
    	// Worked example: a stored password "1234" gives the on code "12341" and the off code
    	// "12340".
    	blockerPasswordOn = blockerPassword + "1";
    	blockerPasswordOff = blockerPassword + "0";
    	
    	currentPassword = preferences.getString("currpassword", null);
    	
    	
	    if (equal != null && blockerPassword != null && blockerPassword.compareTo(equal) == 0){

	    	mainIntent = new Intent(this.context, MainWnd.class);
			// A receiver has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK to start an
			// activity.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mainIntent.putExtra("start_from", "equal_receiver");
			this.context.startActivity(mainIntent);
			
			// Tell the calculator the password was verified
			Intent verifiedintent = new Intent ("a0softus.calculator.result.verified");
			this.context.sendBroadcast(verifiedintent);
	        // apply writes in the background, while the start and stop branches use commit, which
	        // writes before it returns.
	        preferencesEditor.putBoolean("passwordverified", true);
	        preferencesEditor.apply();		    	    
	    }
	    
	    else if (equal != null && currentPassword != null && currentPassword.compareTo(equal) == 0){

	    	// This branch is reached only when the blocker password did not match, so if both
	    	// passwords were equal, the main screen would open.
	    	mainIntent = new Intent(this.context, PrivateSMSBoxStart.class);
	    	mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	mainIntent.putExtra("start_from", "equal_receiver");

	    	this.context.startActivity(mainIntent);
	    	
	    	// Tell the calculator the password was verified
			Intent verifiedintent = new Intent ("a0softus.calculator.result.verified");
			this.context.sendBroadcast(verifiedintent);
	        preferencesEditor.putBoolean("passwordverified", true);
	        preferencesEditor.apply();	    	    	
	    }

	    // Once the licence check has stopped the app, the on code turns nothing on.
	    else if (equal != null && blockerPasswordOn != null && blockerPasswordOn.compareTo(equal) == 0
	    		&& PunchBackSetup.licenseMessage(context) != 907){
	    	Intent punchBackservice = new Intent(context, PunchBackService.class);
	    	punchBackservice.putExtra("source", "equalreceiver");
	    	context.startService(punchBackservice);
	    	// Setting manualstopped to false records that blocking was turned back on by hand.
	    	preferencesEditor.putBoolean("manualstopped", false).commit();
	    }	    
	    else if (equal != null && blockerPasswordOff != null && blockerPasswordOff.compareTo(equal) == 0){
	    	Intent punchBackservice = new Intent(context, PunchBackService.class);
	    	punchBackservice.putExtra("source", "bootreceiver");
	    	context.stopService(punchBackservice);
	    	// commit finishes writing the stopped flag before DeviceUtil.refresh is called.
	    	preferencesEditor.putBoolean("manualstopped", true).commit();
	    	DeviceUtil.refresh(context);
	    }	 	        
    }
}
