/*
 * Lists blocked calls or messages from BlockDatabase's drop log and drives its dialogs by numeric
 * id through the Activity's managed dialogs. onResume rebuilds the list every time, so entries
 * changed while the screen was away show on return. A tap stores the entry's id and shown number
 * in fields that the listeners of dialogs 1 and 2 can then read, so a tap comes before those
 * dialogs. The mute dialog hands its four fields to its confirm listener, and playActivePeriod
 * reads the sound path and active length from this activity's fields.
 */
package com.telledex.punchback.blockingops;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * The block log of calls or, with extra "iscall" false, of messages. A tap on an entry offers to
 * delete it or to answer the number by SMS; the menu starts the microphone-mute cycle.
 */
public class DropLogDisplay extends ListActivity {
	/** Calls unless the extra says otherwise: the do-not-disturb grid opens the log without it. */
	boolean isCall;
	/**
	 * Opened once per activity; refreshList reads it again on every resume.
	 */
	BlockDatabase database;
	Handler handler;
	AudioManager audioManager;
	SharedPreferences.Editor prefsEditor;
	SmsManager smsManager;
	/** The tapped entry, and its number for the SMS. */
	long selectedId;
	String smsNumber;
	/** The mute cycle: the sound played in each active period, and the periods' count and lengths. */
	String sourceText;
	int repeatCount;
	int activeSeconds;
	int pauseSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives true, so only an explicit false opens the message log.
		isCall = getIntent().getBooleanExtra("iscall", true);
		database = new BlockDatabase(this);
		handler = new DropLogHandler(this);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// MODE_MULTI_PROCESS makes this call reread values that another process wrote to the same
		// file.
		SharedPreferences prefs = getSharedPreferences("blocker_preference", Context.MODE_MULTI_PROCESS);
		prefsEditor = prefs.edit();
		// A missing key counts as true, so a fresh install sees the tip.
		if (prefs.getBoolean("show_history_tip", true))
			showDialog(4);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate too, so the first showing also builds the list here.
		refreshList();
	}

	/** Shows this log's entries (type 1 calls, 0 messages), newest first. */
	final void refreshList() {
		Cursor log = database.fetchDropLog();
		// The copy keeps every column of the log, including the _id column that CursorAdapter
		// needs.
		MatrixCursor rows = new MatrixCursor(log.getColumnNames());
		int type = log.getColumnIndex("type");
		while (log.moveToNext()) {
			// Example: in the message log (isCall false) a row of type 1 is skipped and a row of
			// type 0 is kept.
			if (log.getInt(type) != (isCall ? 1 : 0))
				continue;
			Object[] row = new Object[log.getColumnCount()];
			// Every value is copied as text, so numeric columns reach the adapter in their string
			// form.
			for (int i = 0; i < row.length; i++)
				row[i] = log.getString(i);
			rows.addRow(row);
		}
		// Closed once its rows are copied, since the MatrixCursor holds its own values.
		log.close();
		setListAdapter(new SimpleCursorAdapter(this, LayoutIds.droplog_row, rows,
				new String[] {"number", "callerid", "date", "dropmode"},
				new int[] {ViewIds.log_number, ViewIds.log_callerid, ViewIds.log_date, ViewIds.log_dropmode}));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The id is the tapped row's _id, as CursorAdapter supplies it.
		selectedId = id;
		// The number is taken from the row's view, so it is the text exactly as shown.
		smsNumber = ((TextView) v.findViewById(ViewIds.log_number)).getText().toString();
		showDialog(1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 5 matches dialog id 5, which onMenuItemSelected opens.
		menu.add(0, 5, 0, StringIds.droplog_mute).setIcon(DrawableIds.dialog_icon);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == 5)
			showDialog(5);
		// The superclass still gets every item, whether or not it was the mute item.
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(DrawableIds.dialog_icon);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each id's dialog is built once and then reused, so the views inflated for 2 and 5 keep
		// their text between showings.
		switch (id) {
		case 1:
			return builder.setMessage(StringIds.droplog_entry)
					.setPositiveButton(StringIds.droplog_delete, new DropLogResetListener(this))
					.setNeutralButton(StringIds.droplog_send_sms, new DropLogShowDialogListener(this))
					.setNegativeButton(android.R.string.cancel, new DropLogClearCancelListener(this)).create();
		case 2: {
			View view = inflater.inflate(LayoutIds.droplog_sms_dialog, null);
			return builder.setTitle(StringIds.droplog_sms_title).setView(view)
					.setPositiveButton(StringIds.droplog_sms_send, new DropLogSmsSendListener(this, view))
					.setNegativeButton(android.R.string.cancel, new DropLogSmsCancelListener(this)).create();
		}
		case 3:
			return builder.setTitle(StringIds.alert_title).setMessage(StringIds.droplog_sms_failed)
					.setPositiveButton(android.R.string.ok, new DropLogSendCancelListener(this)).create();
		case 4:
			return builder.setMessage(StringIds.droplog_tip)
					.setPositiveButton(StringIds.droplog_dont_show, new DropLogTipDismissListener(this))
					.setNegativeButton(StringIds.droplog_close, new DropLogCloseListener(this)).create();
		case 5: {
			View view = inflater.inflate(LayoutIds.droplog_mute_dialog, null);
			return builder.setTitle(StringIds.droplog_mute).setView(view)
					.setPositiveButton(android.R.string.ok, new DropLogConfirmListener(this,
							(EditText) view.findViewById(ViewIds.mute_repeat), (EditText) view.findViewById(ViewIds.mute_active),
							(EditText) view.findViewById(ViewIds.mute_source), (EditText) view.findViewById(ViewIds.mute_pause)))
					.setNegativeButton(android.R.string.cancel, null).create();
		}
		// A null here makes showDialog throw for any id not listed above.
		default:
			return null;
		}
	}

	/** One active period of the mute cycle: plays the sound at sourceText, if any, for activeSeconds. */
	static void playActivePeriod(DropLogDisplay display) {
		String source = display.sourceText;
		// With no path the method returns at once, without playing and without waiting.
		if (source == null || source.length() == 0)
			return;
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(source);
			// Looping lets a short clip fill the whole active period.
			player.setLooping(true);
			player.prepare();
			player.start();
			// Blocks the calling thread; the long multiply keeps large values from wrapping: 5
			// seconds gives 5000 ms, while an int product would overflow above 2147483 seconds.
			Thread.sleep(display.activeSeconds * 1000L);
		} catch (Exception e) {
			// Any failure, such as an unreadable path or an interrupt, ends the period early and
			// is printed.
			e.printStackTrace();
		} finally {
			// Runs on success and on failure alike, so the player is always freed.
			player.release();
		}
	}
}
