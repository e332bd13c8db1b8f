package com.telledex.punchback.blockingops;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;

import java.io.IOException;

/**
 * The screen shown while the weapon sound plays at a blocked caller: the weapons, the default
 * (first) one playing on the speaker. A tap plays another; leaving the screen stops the sound.
 */
public class WeaponListOverlay extends ListActivity {
	MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BlockDatabase database = new BlockDatabase(this);
		database.open();
		Cursor weapons = database.fetchAllWeapons();
		database.close();
		setListAdapter(new SimpleCursorAdapter(this, LayoutIds.weapon_row, weapons,
				new String[] { "weaponname", "displayname" }, new int[] { ViewIds.weapon_name, ViewIds.weapon_display_name }));
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
		if (weapons.moveToFirst())
			play(weapons);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		play((Cursor) l.getItemAtPosition(position));
	}

	@Override
	protected void onDestroy() {
		if (player != null)
			player.release();
		super.onDestroy();
	}

	/** Loops the weapon of the cursor's row: its raw sound, or the file at its uri. */
	private void play(Cursor weapon) {
		if (player != null)
			player.release();
		String uri = weapon.getString(weapon.getColumnIndex("uri"));
		try {
			if (uri == null) {
				player = MediaPlayer.create(this, weapon.getInt(weapon.getColumnIndex("resource")));
			} else {
				player = new MediaPlayer();
				player.setDataSource(uri);
				player.prepare();
			}
			player.setLooping(true);
			player.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
