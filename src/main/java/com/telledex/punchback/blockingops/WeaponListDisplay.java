/*
 * Lists weapon entries from BlockDatabase. A tapped entry is either returned to the caller as its
 * name, uri and resource id, when started with start "blacklist_edit", or played in a loop. New
 * entries come from the options menu's type dialog and from pickers started for request codes 3
 * (AudioDisplay) and 4 (DirectoryDisplay), whose replies arrive in onActivityResult. Long-pressing
 * a row offers deletion, refused for ids of 4 or less. onResume opens the database before
 * refreshList caches the column indexes that onListItemClick reads.
 */
package com.telledex.punchback.blockingops;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telledex.punchback.res.ArrayIds;
import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import java.io.File;
import java.io.IOException;

public class WeaponListDisplay extends ListActivity {
    
	static private final String TAG = WeaponListDisplay.class.getSimpleName();
	
	BlockDatabase database;
 
	/**
	 * Value of the start extra; onListItemClick compares it case-insensitively with
	 * "blacklist_edit" to choose between returning a result and playing the entry.
	 */
	private String startMode = "";
	/**
	 * Column indexes cached by refreshList from the weapon cursor and used by onListItemClick to
	 * read the tapped row's name, uri and resource id.
	 */
	private int nameColumn;
	private int uriColumn;
	private int resourceColumn;
	
	private View.OnClickListener pickButtonListener = new OpenPickerListener(this);
	
	private View.OnClickListener pickerItemListener = new PickerClickListener(this);
	
	/**
	 * A single player is reused for previews. Bundled resources replace it with a new instance,
	 * other sources reset it, and onDestroy releases it.
	 */
	MediaPlayer player;
	AudioManager audioManager;
	ToggleButton toggleButton;
	/**
	 * Name returned by DirectoryDisplay, kept in a field because dialog 5 is built later and
	 * prefills its text from it.
	 */
	String pendingName;
	String pendingUri;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.weapon_list);
		
		database = new BlockDatabase(this);
		
		//retrieve passed parameter from the Intent
		Bundle extras = getIntent().getExtras(); 

		// getExtras returns null for an intent without extras, so any launcher must supply the
		// start extra.
		startMode = extras.getString("start");
		
		Button button = (Button)findViewById(ViewIds.weapon_pick_button);
		button.setOnClickListener(pickButtonListener);
		findViewById(ViewIds.weapon_stop_button).setOnClickListener(pickerItemListener);
		
		// Registering the list lets a long press open the context menu with the delete item built
		// in onCreateContextMenu.
		registerForContextMenu(this.getListView());
		
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		player = new MediaPlayer();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
	    super.onResume();
		// Opening here, before refreshList, keeps the database open while the cursor adapter uses
		// it. onActivityResult calls onResume again to reopen after its own close.
		database.open();
	    refreshList();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		//if the audio player is used, release it
		if (player != null)
		{
			player.release();
			player = null;
		}
	}
	
	final void refreshList()
	{
		// A null cursor leaves the current adapter and cached column indexes unchanged.
		Cursor result = database.fetchAllWeapons();
		
		if (result != null)
		{		
			nameColumn = result.getColumnIndex("weaponname");
			uriColumn = result.getColumnIndex("uri");			
			resourceColumn = result.getColumnIndex("resource");

			//Need to get resource column to store as an int, to handle resource type
			String[] projection = new String[] {"weaponname", "displayname"};
			int[] displayId = new int[] {ViewIds.weapon_name, ViewIds.weapon_display_name};
			
			// Only the name and display name are bound to row views; the uri and resource are read
			// straight from the cursor on click.
			ListAdapter adapter = new SimpleCursorAdapter(this, LayoutIds.weapon_row, result, projection, displayId);
			setListAdapter(adapter);
		}
	}
	
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		// Item id 1 opens dialog 1, the weapon type chooser, and id 3 exits; onMenuItemSelected
		// switches on these same ids.
		menu.add(0, 1, 0, StringIds.menu_add_weapon)
		.setIcon(DrawableIds.menu_add);
		menu.add(0, 3, 0, StringIds.menu_exit)
		.setIcon(DrawableIds.menu_exit);
		
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		boolean result = true;
		
		// Handle item selection
		switch (item.getItemId()) 
		{
  			case 1:
  				showDialog(1);
  				break;
  			case 3:
  				finish();
  			default:
  				result = super.onMenuItemSelected(featureId, item);
		}

		return result;
	}	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, 2, 0, StringIds.menu_delete);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		boolean result = true;
    	   	
    	// Handle item selection
		switch (item.getItemId()) 
		{
			case 2:
		    	database.open();
				AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
				// Ids of 4 or less get the refusal dialog 10 instead of being deleted; larger ids
				// are removed. The list is refreshed either way.
				if (info.id <= 4)
					showDialog(10);
				else
					database.deleteWeapon(info.id);
				refreshList();
				break;
			default:
				result = super.onContextItemSelected(item);
		}
		
		return result;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int pos, long id) 
	{
		super.onListItemClick(l, v, pos, id);
		
		// The list holds a cursor adapter, so the item is the cursor positioned on this row, read
		// with the cached column indexes.
		Cursor cursor = (Cursor) this.getListView().getItemAtPosition(pos);

		String name = cursor.getString(nameColumn);
		String uri = cursor.getString(uriColumn);
		int rid = cursor.getInt(resourceColumn);
		
		// In blacklist_edit mode the tapped weapon goes back to the caller as name, uri and rid
		// extras, and this screen closes.
		if (startMode.compareToIgnoreCase("blacklist_edit") == 0)
		{
			Intent newIntent = new Intent();
			newIntent.putExtra("name", name);
			newIntent.putExtra("uri", uri);
			newIntent.putExtra("rid", rid);
			
			setResult(RESULT_OK, newIntent);
			finish();
		}
		else
		{
			// A row with no uri and a non-zero resource id plays a bundled resource; any other row
			// plays uri, a file path or an internet address.
			if ((uri == null) && (rid != 0))	
			{
				// The old player is released because MediaPlayer.create returns a new, already
				// prepared instance, so start needs no prepare call.
				player.release();
				player = MediaPlayer.create(this, rid);
				player.setLooping(true);
				player.start();
			}
			else
			{
				Toast.makeText(this, "Loading ... internet music takes a few seconds to load", Toast.LENGTH_LONG).show();
				
				try
				{
					// check that the sdcard is mounted & a path's file exists, throw an Exception if not.
					String state = Environment.getExternalStorageState();

					Boolean result = false;

					// This check also applies to internet addresses, so streaming needs mounted
					// external storage too.
					if(!state.equals(Environment.MEDIA_MOUNTED))  
					{
						result = false;
						throw new IOException("SD Card is not mounted.  It is " + state + ".");
					}
					else 
					{
						File file = new File(uri);

						// Addresses containing "://" skip the file check; any other uri must name
						// an existing file. For example, a missing "/sdcard/a.mp3" throws here and
						// ends in dialog 3.
						if (!uri.contains("://") && file.exists() ==  false)
						{
							result = false;
							throw new IOException("Path to file could not be created.");
						}
						else
							result = true;
					}

					if (result == true)
					{
						try 
						{	
							// reset returns the reused player to idle so setDataSource is allowed
							// after earlier playback. prepare blocks until the source is ready,
							// which is the delay the toast warns about for streams.
							player.reset();
							player.setDataSource(uri);
							player.setLooping(true);
							player.prepare();
							player.start();
						} 
						catch (IllegalArgumentException e) 
						{
								e.printStackTrace();
						} 
						catch (IllegalStateException e) 
						{
								e.printStackTrace();
						} 
						catch (IOException e) 
						{
							// A source that cannot be opened shows the playback error dialog 3.
							showDialog(3);
							e.printStackTrace();
						}								
					}
				}
				catch(IOException e)
				{
					showDialog(3);
					e.printStackTrace();
				}
			}
		}
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		
        // A cancelled picker skips both cases but still reaches the onResume call at the end.
        if (resultCode == RESULT_OK) 
        {
        	switch(requestCode)
        	{
        		case 3:
        			//handles weapon values sent back from AudioDisplay
        			String name = data.getExtras().getString("name");
        			String trackpath = data.getExtras().getString("trackpath");
        			String displayname = data.getExtras().getString("displayname");
         		           
    				database.open();
    				
        			// The database is closed after the insert; the closing onResume call reopens
        			// it and refreshes the list so the new weapon appears.
        			database.insertWeapon(name, trackpath, displayname);
        			database.close();
    				
        			break;

        		case 4:
        			//handles set start weapon values sent back from DirectoryDisplay
        			name = data.getExtras().getString("name");
        			
        			// Dialog 5 is created later in onCreateDialog, which has no access to this
        			// intent, so the name is parked here.
        			pendingName = name;
        			
        			//showDialog to ask user for input, passing pendingName to show previous url
        			removeDialog(5);
        			showDialog(5);

        			break;
        		default:
        			break;
        	}
        }
		
		//populate display
		this.onResume();
	}

	/**
	 * Builds the dialog for each id the first time it is shown. Ids 1 to 5 and 8 to 10 are
	 * handled, and any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) 
    {
        Dialog dialog = null;
        
        switch(id) 
        {
        	case 1:
        	{
        		//create a new menu dialog
        		dialog = new AlertDialog.Builder(this)
        			.setItems(ArrayIds.weapon_types, new WeaponTypeMenuListener(this)) //create listener and handle item selection
        			.create();		
        		
                break;        		
        	}
        	case 2:
        	{
        		//create a new dialog
        		LayoutInflater inflater = LayoutInflater.from(this);
        		final View view = inflater.inflate(LayoutIds.url_input_dialog, null);
        		
             	final EditText field = (EditText)view.findViewById(ViewIds.url_field);
             	field.setText("http://");
        		
        		dialog = new AlertDialog.Builder(this)
        		.setIcon(DrawableIds.dialog_icon)
        		.setTitle(StringIds.url_dialog_title)
        		.setView(view)
        		.setPositiveButton(android.R.string.ok, new UrlInputOkListener(this, view, field)) 
                .setNegativeButton(android.R.string.cancel, new UrlInputCancelListener(this))                        		
        		.create();
        		
        		break;
        	}
        	case 3:
        	{
        		//show an error dialog
        		dialog = new AlertDialog.Builder(this)
        		.setTitle(StringIds.alert_title)
        		.setMessage(StringIds.playback_error)
        		.setIcon(DrawableIds.dialog_icon)
        		.setPositiveButton(android.R.string.ok, new ErrorOkListener(this))
        		.create();
        		
        		break;
        	}
        	case 4:
        	{
        		//create dialog for using the Picker
        		LayoutInflater inflater = LayoutInflater.from(this);
        		final View view = inflater.inflate(LayoutIds.directory_input_dialog, null);
        				
        		dialog = new AlertDialog.Builder(this)
        		.setIcon(DrawableIds.dialog_icon)
        		.setTitle(StringIds.directory_dialog_title)
        		.setView(view)
        		.setPositiveButton(android.R.string.ok, new DirectoryInputOkListener(this, view)) 
                .setNegativeButton(android.R.string.cancel, new DirectoryInputCancelListener(this))
                .create();
        		
        		break;
        	}
        	// onActivityResult removes this dialog before showing it, so each pick prefills its own name.
        	case 5:
        	{
        		//create a new dialog
        		LayoutInflater inflater = LayoutInflater.from(this);
        		final View view = inflater.inflate(LayoutIds.url_input_dialog, null);
        		
             	final EditText field = (EditText)view.findViewById(ViewIds.url_field);
             	//prefill the field with the picked name
             	field.setText(pendingName);
             	
        		dialog = new AlertDialog.Builder(this)
        		.setIcon(DrawableIds.dialog_icon)
        		.setTitle(StringIds.url_dialog_title)
        		.setView(view)
        		.setPositiveButton(android.R.string.ok, new EditUrlOkListener(this, view)) 
                .setNegativeButton(android.R.string.cancel, new EditUrlCancelListener(this))                        		
        		.create();
        		
        		break;
        	}
        	case 8:
        	{
            	dialog = new AlertDialog.Builder(this)
        		.setTitle(StringIds.alert_title)
        		.setMessage(StringIds.confirm_message)
        		.setIcon(DrawableIds.dialog_icon)
        		.setPositiveButton(StringIds.confirm_button, new DeleteConfirmListener(this))
        		.setNegativeButton(android.R.string.cancel, new DeleteCancelListener(this))
        		.create();
        		
        		break;
        	}
        	case 9:
        	{
            	dialog = new AlertDialog.Builder(this)
        		.setTitle(StringIds.alert_title)
        		.setMessage(StringIds.confirm_message)
        		.setIcon(DrawableIds.dialog_icon)
        		.setPositiveButton(StringIds.confirm_button, new ClearConfirmListener(this))
        		.setNegativeButton(android.R.string.cancel, new ClearCancelListener(this))
        		.create();
        		
        		break;
        	}
        	case 10:
        	{
            	// Shown by onContextItemSelected when the long-pressed row's id is 4 or less.
            	dialog = new AlertDialog.Builder(this)
        		.setTitle(StringIds.alert_title)
        		.setMessage(StringIds.cannot_delete_default)
        		.setIcon(DrawableIds.dialog_icon)
        		.setPositiveButton(android.R.string.ok, new ConfirmOkListener(this))
        		.create();
        		
        		break;
        	}
        	        	
        	default:
            	break;
        }
		return dialog;
    }
    
    /**
     * Opens AudioDisplay for request code 3; onActivityResult inserts the returned name, trackpath
     * and displayname as a new weapon.
     */
    public final void launchAudioPicker()
    {	
    	Intent audioIntent = new Intent(this, com.telledex.punchback.blockingops.AudioDisplay.class);

    	//enter the audiodisplay activity
    	startActivityForResult(audioIntent, 3);
    }
    
    /**
     * Opens DirectoryDisplay at startPath for request code 4; the returned name becomes
     * pendingName and prefills dialog 5.
     */
    public final void launchDirectoryPicker(String startPath)
    {
		//create intent to enter the DirectoryDisplay activity
    	Intent intent = new Intent(this, DirectoryDisplay.class);
    	intent.putExtra("sourcepath", startPath);
    	startActivityForResult(intent, 4);
    }
}
