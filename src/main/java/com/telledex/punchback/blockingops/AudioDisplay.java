/*
 * Queries the external music store for id, title, file path and file name, sorted by title, and
 * shows the title over the file name in two-line rows. A tap reads the chosen row's columns by
 * position, returns them as extras with RESULT_OK, then closes.
 */
package com.telledex.punchback.blockingops;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The audio picker: lists the phone's music, and a tap returns its "name" (title), "trackpath"
 * (file path) and "displayname" (file name) to WeaponListDisplay.
 */
public class AudioDisplay extends ListActivity {
	/**
	 * _ID must be in the projection because SimpleCursorAdapter needs an _id column. The order of
	 * the other three matters, since onListItemClick reads indexes 1, 2 and 3.
	 */
	private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cursor tracks = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
				MediaStore.Audio.Media.TITLE);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, tracks,
				new String[] {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DISPLAY_NAME},
				new int[] {android.R.id.text1, android.R.id.text2}));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The adapter's item is its cursor moved to the tapped row, so getString reads that track.
		Cursor track = (Cursor) getListAdapter().getItem(position);
		setResult(RESULT_OK, new Intent().putExtra("name", track.getString(1)).putExtra("trackpath", track.getString(2))
				.putExtra("displayname", track.getString(3)));
		finish();
	}
}
