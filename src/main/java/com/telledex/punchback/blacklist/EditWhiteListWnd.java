/*
 * Shows and edits the whitelist. onCreate picks a layout, with a banner ad when the build is ad
 * supported and no subscription is verified, and sets up the database helper, preferences and a
 * message handler. It may also prompt to start the service or to upgrade. onResume reloads every
 * whitelist row into whiteListEntries and attaches a fresh adapter. The add and edit screens
 * return their data through onActivityResult, which writes it to the database. resultCode records
 * whether the list changed, so the Back key can report it to the caller. Menus and their handling
 * vary with the Amazon and SafeCall build flags.
 */
package com.telledex.punchback.blacklist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telledex.punchback.R;
import com.telledex.punchback.billing.ECBBilling;
import com.telledex.punchback.blockingops.PunchBackSetup;
import com.telledex.punchback.instruction.GuideWhiteListWnd;
import com.telledex.punchback.instruction.GuideWhiteListWndSafeCall;
import com.telledex.punchback.main.App;
import com.telledex.punchback.main.WhatIsNewWnd;
import com.telledex.punchback.setup.ConfigurationWhiteList;
import com.telledex.punchback.setup.Configurationfailsafe;

import java.util.ArrayList;

public class EditWhiteListWnd extends ListActivity {
    private static final String TAG = EditWhiteListWnd.class.getSimpleName();
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    com.telledex.punchback.blockingops.BlockDatabase whiteListDb;
    /**
     * Holds WhiteListEntry objects in database order. It is cleared and refilled on each onResume
     * and appended to when an add succeeds.
     */
    ArrayList whiteListEntries;
    /**
     * Used by the context menu: selectedNumber titles it and goes to the edit screen, and
     * selectedPosition picks the row to delete.
     */
    String selectedNumber;
    int selectedPosition;
    /**
     * Starts as RESULT_CANCELED and becomes RESULT_OK after an add or markWhiteListChanged. Inside
     * onActivityResult a parameter of the same name shadows it, so there it is written through
     * this.resultCode.
     */
    int resultCode;

    private ListView listView;
    private Handler handler;

    private InterstitialAd interstitialAd;
    private SharedPreferences blockerPrefs;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The banner ad is loaded only in this branch. In either branch the layout must contain
        // add_number, which onResume binds without a null check.
        if (App.getInstance().isAdSupported() && !prefs.getBoolean("subscription_verified", false))
        {
            setContentView(R.layout.whitelist_ads);
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
        {
            setContentView(R.layout.whitelist);
        }
        whiteListDb = new com.telledex.punchback.blockingops.BlockDatabase(this);
        // Until something changes, leaving with Back reports RESULT_CANCELED.
        resultCode = RESULT_CANCELED;
        whiteListEntries = new ArrayList();       
        blockerPrefs = getSharedPreferences("blocker_preference", MODE_MULTI_PROCESS);
        
        prefsEditor = prefs.edit();
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(getListView());
        handler = new ServiceControlHandler(this);
        
        // In the SafeCall build, dialog 1 offers to start the service when it is off. showDialog
        // builds it through onCreateDialog.
        if (App.getInstance().isSafeCall())
        {
        if (!App.getInstance().isServiceEnabled())
        	showDialog(1);
        }
        
        boolean fullVersion = App.getInstance().isFullVersion();
        boolean ads = App.getInstance().isAmazonBuild();
      
        // For SafeCall without the full version there are three cases. An unverified user with
        // "show_upgrade" at its default of true sees the upgrade offer. A verified user has the
        // subscription activated, is sent to PunchBackSetup, and this activity finishes. An
        // unverified user with "show_upgrade" false gets neither.
        if (App.getInstance().isSafeCall() && !fullVersion)
        {
            	if (!prefs.getBoolean("subscription_verified", false) && prefs.getBoolean("show_upgrade", true))
            	{
               	new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Upgrade Available")
                .setMessage(String.format("Upgrade to full call and message control for $1 per month"))
                .setNegativeButton(android.R.string.cancel, new UpgradeNoticeDismissListener(this))
                .setPositiveButton("Upgrade", new SafeCallBillingListener(this)).show();
            	}
            	else if (prefs.getBoolean("subscription_verified", false))
            	{
            		// subscription already verified: activate it and open the setup
            		App.getInstance().activateSubscription();
            		Intent intent=new Intent(this, PunchBackSetup.class);
        		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		    startActivity(intent);
        		    // Finishing removes this screen, so Back from the setup screen doesn't return
        		    // here.
        		    this.finish();
            	}
            
        }
        // The interstitial is set up only in the Amazon build with the full version.
        if (ads && fullVersion)
        {
			 // The app key is registered with the ad SDK before the interstitial is built. The
			 // load request enables geolocation targeting.
			 AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
			 AdTargetingOptions adTargetingOptions = new AdTargetingOptions().enableGeoLocation(true);
			 interstitialAd = new InterstitialAd(this);
			 interstitialAd.setListener(new AdListenerAdapter(this));
			 interstitialAd.loadAd(adTargetingOptions);
        }       
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        String number;
        String caller_id;
        long contactid = 0;
        int block_caller_id;

        // Clearing first keeps rows from doubling, since onResume runs again each time the screen
        // returns.
        whiteListEntries.clear();
        
        whiteListDb.open();
        Cursor c = whiteListDb.fetchWhiteList();
        // A null or empty cursor leaves the list empty but still closes the cursor and the
        // database. The views below are bound in either case.
        if (c == null || c.getCount() == 0) {
        	if (c != null)
                c.close();
        	whiteListDb.close();
        }
        else {
        	int unmute;
        	c.moveToFirst();
        	// Column indexes are looked up once, before the loop. getColumnIndex gives -1 for a
        	// column the query lacks.
        	int numCol = c.getColumnIndex("number");
        	int callerCol = c.getColumnIndex("callerid");
        	int contactIDCol = c.getColumnIndex("contactid");
        	int blockCallerIDCol = c.getColumnIndex("blockcallerid");
        	int unmuteCol = c.getColumnIndex("unmute");
        	
            // Reads exactly getCount rows starting at the first, moving on after each. Each row
            // becomes one WhiteListEntry.
            for (int i = 0; i < c.getCount(); i++) {
            	number = c.getString(numCol);
            	caller_id = c.getString(callerCol);
            	contactid = c.getLong(contactIDCol);
            	block_caller_id = c.getInt(blockCallerIDCol);
            	unmute = c.getInt(unmuteCol);
            	
                WhiteListEntry entry = new WhiteListEntry(number, caller_id, contactid, block_caller_id, unmute);
                whiteListEntries.add(entry);
                c.moveToNext();
            }
            c.close();
            whiteListDb.close();
        }
        // The click listener, adapter and item listener are attached anew on every resume, after
        // the entries are loaded.
        findViewById(R.id.add_number).setOnClickListener(new AddNumberButtonListener(this));
        TextView txtTitle = (TextView) findViewById(R.id.title);
        // The title is optional in the layout and is replaced only in the SafeCall build.
        if (txtTitle != null && App.getInstance().isSafeCall())
        	txtTitle.setText(R.string.safecall_title);
        
    	ListView listView = getListView();
        listView.setAdapter(new WhiteListAdapter(this, this));
        listView.setOnItemClickListener(new WhiteListItemClickListener(this));
        this.listView = listView;
        
        super.onResume();
    }
    
    @Override protected void onPause() {
    	super.onPause();
    }
    
    @Override protected void onStop() {
    	super.onStop();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.whitelist_context, menu);
        menu.setHeaderTitle(selectedNumber);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_number) {
        	// Request code 11 marks an edit. The edit screen gets from=2 and the selected number,
        	// and onActivityResult writes the returned fields back by rowid.
        	Intent intent = new Intent(EditWhiteListWnd.this, AddWhiteListNumber.class);
        	intent.putExtra("from", 2);
        	intent.putExtra("number", selectedNumber);
            startActivityForResult(intent, 11);
        } else if (item.getItemId() == R.id.delete_number) {
            // The position is copied into a final local, so the delete listener acts on the row
            // chosen now even if selectedPosition changes before the user confirms.
            final int pos = selectedPosition;
            new AlertDialog.Builder(EditWhiteListWnd.this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.delete_title)
                    .setMessage(R.string.delete_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.yes, new DeleteWhiteEntryListener(this, pos)).show();
        }
        else
            return false;
       
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
        
    	// Amazon SafeCall, plain SafeCall and all other builds each inflate a different menu
    	// resource.
    	if (App.getInstance().isAmazonBuild() && App.getInstance().isSafeCall())
    	{
    		inflater.inflate(R.menu.whitelist_safecall_amazon, menu);
    	}
    	else if (App.getInstance().isSafeCall())
	        inflater.inflate(R.menu.whitelist_safecall, menu);
	    else
	        inflater.inflate(R.menu.whitelist, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
    	// The handling branch is picked from the build flags, Amazon first and then SafeCall. The
    	// method returns true for any item id.
    	if (App.getInstance().isAmazonBuild())
    	{
    		if (item.getItemId() == R.id.guide) {
	            startActivity(new Intent(this, GuideWhiteListWndSafeCall.class));
	        }
    		 else if (item.getItemId() == R.id.settings) {
 	            Intent settingsIntent = new Intent(this, Configurationfailsafe.class);
 	            // Request code 2 makes a RESULT_OK return send messages to the service control
 	            // handler.
 	            startActivityForResult(settingsIntent, 2);
 	        }
    		 else if (item.getItemId() == R.id.whats_new) {
    				startActivity(new Intent(this, WhatIsNewWnd.class));
    	     }
    		 else if (item.getItemId() == R.id.share) {
	         	// The text is shared through any app that accepts ACTION_SEND with text/plain,
	         	// picked by the user from a chooser.
	         	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	
	         	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
	                 "An interesting app");
	         	
	 		    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
	                 "I found this app you might like it too, http://www.amazon.com/gp/mas/dl/android?p=com.telledex.punchback.safecall");
	                 emailIntent.setType("text/plain");
	                 startActivity(Intent.createChooser(emailIntent, "Choose an application"));
	         }
    	}
    	else if (App.getInstance().isSafeCall())
        {
            if (item.getItemId() == R.id.upgrade) {
                // The billing screen receives from="safecall".
                Intent billingIntent = new Intent(this, ECBBilling.class);
            	billingIntent.putExtra("from", "safecall");
                startActivity(billingIntent);
            }
        	else if (item.getItemId() == R.id.guide) {
	            startActivity(new Intent(this, GuideWhiteListWndSafeCall.class));
	        }
	        else if (item.getItemId() == R.id.settings) {
	            Intent settingsIntent = new Intent(this, Configurationfailsafe.class);
	            startActivityForResult(settingsIntent, 2);
	        } 
	        else if (item.getItemId() == R.id.share) {
	         	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	
	                 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
	                         "An interesting app");
	                 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
	                         "I found this app you might like it too, https://play.google.com/store/apps/details?id=com.telledex.punchback.safecall");
	                 emailIntent.setType("text/plain");
	                 startActivity(Intent.createChooser(emailIntent, "Choose an application"));
	         }
	         else if (item.getItemId() == R.id.whats_new) {
				startActivity(new Intent(this, WhatIsNewWnd.class));
	         }
        }
        else
        {	
	        if(item.getItemId() == R.id.guide) {
	            startActivity(new Intent(this, GuideWhiteListWnd.class));
	        }
	        else if (item.getItemId() == R.id.whitelist_settings) {
				startActivity(new Intent(this, ConfigurationWhiteList.class));
	    	}
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 brings a new number back. A missing int extra is read as 0, and a
        // missing contact id as 0.
        if (requestCode == 10 && resultCode == RESULT_OK) {
        	String caller = data.getStringExtra("name");
        	String number = data.getStringExtra("number");
        	int block_caller_id = data.getIntExtra("block_caller_id",0);
        	int unmute = data.getIntExtra("unmute",0);
        	
        	
        	int unmutenotification = data.getIntExtra("unmutenotification",0);
        	int filtermsg = data.getIntExtra("filtermsg",0);
            long contact_id = data.getLongExtra("contactid", 0);
            int volumelevel = data.getIntExtra("volumelevel", 0);
            
            boolean exist = false;
            whiteListDb.open();
            // A blank or whitespace-only name is replaced by the caller id looked up for the
            // number. If that is null too, "Unknown" is stored.
            if (caller == null || caller.trim().length()==0)
                caller = com.telledex.punchback.util.DeviceUtil.getCallerId(number, this);
            if (caller == null) {
                caller = "Unknown";
            }
            
            WhiteListEntry entry = new WhiteListEntry(number, caller, contact_id, block_caller_id, unmute);
            // Every listed number is compared with PhoneNumberUtils.compare, which matches
            // differently formatted forms of the same number. The scan continues after a match.
            for (int i = 0; i < whiteListEntries.size(); i++)
            {
            	WhiteListEntry listed = (WhiteListEntry)whiteListEntries.get(i); 
            	if (PhoneNumberUtils.compare(listed.getNumber(),number))
            		exist = true;
            }
            
            // The insert is guarded twice. A match in the in-memory list shows
            // number_in_whitelist. If the list has no match but containsNumber finds the number in
            // the database, number_already_listed is shown instead.
            if (!exist)
            {
            	if (!whiteListDb.containsNumber(number, true))
            	{
                    // On success the entry goes to both the list and the database, and custommsg
                    // is stored as an empty string.
                    whiteListEntries.add(entry);
                    String custommsg = "";
                    whiteListDb.addWhiteListNumber(number, caller, contact_id, block_caller_id, unmute, unmutenotification, filtermsg, volumelevel, custommsg);
                    // Leaving with Back now tells the caller the list changed.
                    this.resultCode = RESULT_OK;
                }
                else
                {
                	com.telledex.punchback.listops.MessageBox.show(this, com.telledex.punchback.listops.LocalizedStrings.get(R.string.add_failed_title),
    	                    com.telledex.punchback.listops.LocalizedStrings.format(R.string.number_already_listed, new Object[] {number}));
                }
            }
            else
            {
            	com.telledex.punchback.listops.MessageBox.show(this, com.telledex.punchback.listops.LocalizedStrings.get(R.string.add_failed_title),
	                    com.telledex.punchback.listops.LocalizedStrings.format(R.string.number_in_whitelist, new Object[] {number}));
            }
            // The database was opened before the checks, so it is closed here whichever of the
            // three outcomes occurred.
            whiteListDb.close();
            
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Message 902 is sent at once and message 901 one second later (1000 ms), both to the
            // handler created in onCreate.
            handler.sendEmptyMessage(902);
            handler.sendEmptyMessageDelayed(901,1000);
        }
        // This check is separate from the chain above. For an edit, the row id defaults to 0 when
        // absent. Neither this.resultCode nor whiteListEntries is changed here.
        if (requestCode == 11 && resultCode == RESULT_OK)
        {
        	String caller = data.getStringExtra("name");
        	String number = data.getStringExtra("number");
        	int block_caller_id = data.getIntExtra("block_caller_id",0);
        	int unmute = data.getIntExtra("unmute",0);
        	
        	
        	int unmutenotification = data.getIntExtra("unmutenotification",0);
        	int filtermsg = data.getIntExtra("filtermsg",0);
            long contact_id = data.getLongExtra("contactid", 0);
            int volumelevel = data.getIntExtra("volumelevel", 0);
            long rowid = data.getLongExtra("rowid", 0);
            String custommsg = "";
            whiteListDb.open();
            whiteListDb.updateWhiteListNumber(rowid, number, caller, contact_id, block_caller_id, unmute, unmutenotification, filtermsg, volumelevel, custommsg);
            whiteListDb.close();
        }
    }
    
    @Override
	public boolean dispatchKeyEvent(KeyEvent event)   
    {  
        // Any Back key event, whether down or up, sets the result and finishes. RESULT_OK is sent
        // with an empty Intent. Returning true stops the default Back handling.
        switch(event.getKeyCode())   
        {  
            case KeyEvent.KEYCODE_BACK:   
                if (resultCode == RESULT_OK) {
        			setResult(RESULT_OK, new Intent());
                }
                else
                	setResult(resultCode);
        		finish();
                return true;  
        }   
        return super.dispatchKeyEvent(event);  
    }  

    // Marks the whitelist as changed and refreshes the shown list.
    static void markWhiteListChanged(EditWhiteListWnd wnd)
    {
        // The list's adapter must be a WhiteListAdapter, as set in onResume, or this cast throws.
        wnd.resultCode = RESULT_OK;
        ((WhiteListAdapter) wnd.getListView().getAdapter()).notifyDataSetChanged();
    }
    
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// showDialog builds each id once through this method. An unknown id returns null.
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle("Service Stopped")
					.setMessage(
							"The app is not turned on, do you want to turn it on now? you can also press the menu key on the phone then go to setting to turn it on/off.  ")
							.setPositiveButton("Yes", new StartServiceClickListener(this))
							.setNegativeButton("No", new EmptyWhiteDialogListener(this))
							.create();
			break;
		case 2:
            // The dialog can't be dismissed with Back, so the user must press a button. The
            // positive button, labelled Cancel, goes to FinishWhiteListListener, and the negative
            // one, labelled Upgrade, goes to billing.
            dialog = new AlertDialog.Builder(this)
            .setIcon(R.drawable.icon)
            .setCancelable(false)
            .setTitle("Upgrade Required")
            .setMessage("Free version limits 5 numbers in the whitelist, upgrade to remove the limit.")
            .setPositiveButton("Cancel", new FinishWhiteListListener(this))
            .setNegativeButton("Upgrade", new DoNotDisturbBillingListener(this))
            .create();
            break;
		default:
			break;
		}
		return dialog;
	}
}
