/*
 * Lists the shared music folder's files and, on a tap, shows a progress dialog while a new thread
 * copies the chosen file into the shared ringtones folder. The static copy routine reports back
 * only through handler message codes, and onCreateDialog builds the copied, failed and no-storage
 * dialogs as ids 16, 17 and 18.
 */
package com.telledex.punchback.blockingops;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telledex.punchback.res.DrawableIds;
import com.telledex.punchback.res.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Lists the sound files of the music folder; a tap copies one into the ringtones folder, where the
 * phone's ringtone picker finds it. The copy runs on RingtoneCopyThread and reports through the
 * handler: 808 closes the progress dialog, then 810 (copied), 809 (failed) or 807 (no storage).
 */
public class RingtoneList extends ListActivity {
	RingtoneListHandler handler;
	ProgressDialog progressDialog;
	/** The folder the tapped file is copied into. */
	File destination;
	private File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new RingtoneListHandler(this);
		destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
		// listFiles returns null when the folder is missing or unreadable; the empty array then
		// gives an empty list instead of a crash below.
		files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
		if (files == null)
			files = new File[0];
		// Files sort by path, so with one shared parent the rows come out in name order; names is
		// built after sorting so row position i still matches files[i].
		Arrays.sort(files);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++)
			names[i] = files[i].getName();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getText(StringIds.ringtone_copying));
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(StringIds.ringtone_hide),
				new RingtoneDialogDismissListener(this));
		progressDialog.show();
		new RingtoneCopyThread(this, files[position]).start();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(DrawableIds.dialog_icon);
		switch (id) {
		case 16:
			return builder.setMessage(StringIds.ringtone_copied)
					.setPositiveButton(android.R.string.ok, new RingtoneDialogPositiveListener(this)).create();
		case 17:
			return builder.setMessage(StringIds.ringtone_failed)
					.setNeutralButton(android.R.string.ok, new RingtoneDialogNeutralListener(this)).create();
		case 18:
			return builder.setMessage(StringIds.ringtone_no_storage)
					.setNegativeButton(android.R.string.cancel, new RingtoneDialogCancelListener(this)).create();
		default:
			return null;
		}
	}

	/** Copies file into the destination folder, off the UI thread, and reports the outcome. */
	static void copyToDestination(RingtoneList list, File file, File destination) {
		// Anything but read-write mounted storage, read-only media included, stops here before any
		// file is opened.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			list.handler.sendEmptyMessage(808);
			list.handler.sendEmptyMessage(807);
			return;
		}
		// The copy keeps the source's file name, so an existing ringtone of that name is truncated
		// and overwritten by the FileOutputStream.
		File target = new File(destination, file.getName());
		try {
			// When the folder already exists mkdirs just returns false; if it truly cannot be
			// made, opening the output throws IOException and the failure branch reports 809.
			destination.mkdirs();
			try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			}
			// Scanning after both streams close lets the media scanner index the finished file; a
			// null type lets it infer one from the extension.
			MediaScannerConnection.scanFile(list, new String[] {target.getPath()}, null, null);
			list.handler.sendEmptyMessage(808);
			list.handler.sendEmptyMessage(810);
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException from opening, reading, writing or closing lands here, so a partly
			// written target may remain.
			list.handler.sendEmptyMessage(808);
			list.handler.sendEmptyMessage(809);
		}
	}
}
