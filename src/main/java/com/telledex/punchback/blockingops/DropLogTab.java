/*
 * Shows the drop log in two tabs that both run DropLogDisplay and differ only in the boolean extra
 * "iscall": true for calls, false for messages. The options menu acts on the shared log database.
 * Clear empties the log and asks the tab on screen to reload. Exit closes this screen. Email reads
 * every log row into one text block and offers it to a send chooser. Each action opens the
 * database, uses it and closes it again, so no connection is held between menu actions.
 */
package com.telledex.punchback.blockingops;

import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;

public class DropLogTab extends TabActivity 
{
	private static final String TAG = DropLogTab.class.getSimpleName();
	
	/**
	 * Created once in onCreate, so every menu action can assume it is non-null.
	 */
	private BlockDatabase logDatabase;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();  // The activity TabHost
        TabHost.TabSpec spec;  // Reusable TabSpec for each tab
        
        logDatabase = new BlockDatabase(this);
        
        Drawable callDrawable;
        Drawable smsDrawable;

    	callDrawable = getResources().getDrawable(DrawableIds.callTabIcon);    		
		smsDrawable = getResources().getDrawable(DrawableIds.messageTabIcon);

        // Each tab shows the drop log, for calls or for messages
	    spec = tabHost.newTabSpec("tab1").setIndicator(getString(StringIds.callTabTitle), callDrawable)
		    .setContent(new Intent(this, DropLogDisplay.class)
		    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		    .putExtra("iscall", true));
        tabHost.addTab(spec);
        // Do the same for the other tabs
		spec = tabHost.newTabSpec("tab2").setIndicator(getString(StringIds.messageTabTitle), smsDrawable)
		    .setContent(new Intent(this, DropLogDisplay.class)
			.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			.putExtra("iscall", false));
        tabHost.addTab(spec);

    }
    
    @Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		super.onCreateOptionsMenu(menu);

		// Ids 1, 3 and 4 are the values switched on in onMenuItemSelected, so a change here needs
		// the same change there.
		menu.add(0, 1, 0, StringIds.clearLog).setIcon(DrawableIds.clearLogIcon);
		menu.add(0, 3, 0, StringIds.exit).setIcon(DrawableIds.exitIcon);
		menu.add(0, 4, 0, StringIds.emailLog).setIcon(DrawableIds.messageTabIcon);

		return true;
	}

	@Override
	public boolean onMenuItemSelected( int featureId, MenuItem item )
	{
		Cursor logCursor;
		
		switch ( item.getItemId() )
		{
			case 1:
				logDatabase.open();
				// After the rows are deleted, the tab now on screen is cast to DropLogDisplay and
				// told to refresh, so it stops listing removed entries.
				logDatabase.clearDropLog();
				logDatabase.close();
				((DropLogDisplay) getCurrentActivity()).refreshList();
				break;

			case 3:
				finish();
				break;
				
			case 4:
				// The text opens with a header line, then adds one line per row with date, number,
				// caller id and drop mode joined by single spaces. For example, a row with those
				// values d, n, c and m adds "d n c m\n".
				String copyText = "Start\n";
				Intent intent;
				
				logDatabase.open();
				logCursor = logDatabase.fetchDropLog();
				
				// A null or empty cursor skips the loop, so the message then carries only the
				// header line.
				if (logCursor != null && logCursor.getCount() > 0){
					while (logCursor.moveToNext()){
						copyText += logCursor.getString(logCursor.getColumnIndex("date"))
								+ " " + logCursor.getString(logCursor.getColumnIndex("number"))
								+ " " + logCursor.getString(logCursor.getColumnIndex("callerid"))
								+ " " + logCursor.getString(logCursor.getColumnIndex("dropmode")) + "\n";
								
					}
				}
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.putExtra(android.content.Intent.EXTRA_TEXT, copyText);
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Call Blocking History Log");
				// The mail MIME type steers the chooser toward apps that can send messages.
				intent.setType("message/rfc822");
				startActivity(Intent.createChooser(intent, "Choose an application"));			
				
				// Closing after the chooser starts is fine because copyText already holds all the
				// row text.
				logDatabase.close();
				
				if (logCursor != null)
					logCursor.close();
				
				break;

		}
		
		// Every item, handled here or not, is still passed on to the base class.
		return super.onMenuItemSelected(featureId, item);
	}
	
	@Override
	protected void onDestroy(){
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause(){
		
		super.onPause();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		
		super.onActivityResult(requestCode, resultCode, intent);
	}	
}
