/*
 * Lists the device's notification sounds by title for a single choice. Tapping a title saves that
 * sound's URI under "mobile_monitor_local_notification_uri" and plays it once with a new
 * MediaPlayer. Back saves the last chosen URI again and closes the list. The ringtone cursor backs
 * both the titles and the lookup from position to URI, so it stays open until onDestroy.
 */
package com.telledex.punchback.blockingops;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.telledex.punchback.res.StringIds;

import java.io.IOException;

public class NotificationRingtoneList extends ListActivity {
	private Cursor ringtoneCursor;
	
	private RingtoneManager ringtoneManager;
	
	/**
	 * Stays null until an item is tapped, and Back then saves no URI.
	 */
	private Uri selectedUri;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		ringtoneManager  = new RingtoneManager(this);
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);			

		ringtoneCursor = ringtoneManager.getCursor();
		
        int listCount = ringtoneCursor.getCount();

		// An empty cursor shows a toast and leaves the list with no adapter.
		if (listCount == 0 && !ringtoneCursor.moveToFirst()) {
			Toast.makeText(this, getText(StringIds.noNotificationRingtones),
				Toast.LENGTH_SHORT).show();
		} else {
		    String[] ringtones = new String[listCount];

		    // Each title is stored at its cursor position, so list index i is the same ringtone as
		    // cursor row i.
		    while (!ringtoneCursor.isAfterLast() && ringtoneCursor.moveToNext()) {
			    ringtones[ringtoneCursor.getPosition()] = ringtoneCursor.getString(
    				RingtoneManager.TITLE_COLUMN_INDEX);
		    }
		    
		    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			    android.R.layout.simple_list_item_single_choice,
			    ringtones);

    		setListAdapter(adapter);
		
		    ListView lv = getListView();
		    lv.setItemsCanFocus(false);
		    lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);	
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		SharedPreferences preferences= getApplicationContext().getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
		
        MediaPlayer player = new MediaPlayer();
		
		// This lookup depends on the list position equalling the cursor row, which the title array
		// was built to keep.
		selectedUri = ringtoneManager.getRingtoneUri(position);
		prefsPrivateEditor.putString("mobile_monitor_local_notification_uri", selectedUri.toString());
	    prefsPrivateEditor.apply();
	    
        try {
        	player.setDataSource(this, selectedUri);
        	// stream type 7: system-enforced stream
        	player.setAudioStreamType(7);
        	player.prepare();
        	// The completion listener is given this activity. If any setup step throws, the player
        	// is released instead of started.
        	player.setOnCompletionListener(new RingtonePlaybackCompleteListener(this));
        	player.start();
		} catch (IllegalArgumentException e) {
			player.release();
			e.printStackTrace();
		} catch (SecurityException e) {
			player.release();
			e.printStackTrace();
		} catch (IllegalStateException e) {
			player.release();
			e.printStackTrace();
		} catch (IOException e) {
			player.release();
			e.printStackTrace();
		}	    
	}		
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Back button always dismisses the panel.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	if (event.getAction() == KeyEvent.ACTION_DOWN)
        	{
				SharedPreferences preferences= getApplicationContext().getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor prefsPrivateEditor = preferences.edit();
				// With no tapped item, apply still runs but has nothing to write.
				if (selectedUri != null)
		    		prefsPrivateEditor.putString("mobile_monitor_local_notification_uri", selectedUri.toString());
			    prefsPrivateEditor.apply();
	        	finish();
	        	return true;
        	}
        }
        
        return super.dispatchKeyEvent(event);       

    }	
	
	@Override
	protected void onDestroy(){
		
		super.onDestroy();
		// The cursor is closed only here because getRingtoneUri needs it for as long as the list
		// is shown.
		if (ringtoneCursor != null)
			ringtoneCursor.close();
	}	

	
}
