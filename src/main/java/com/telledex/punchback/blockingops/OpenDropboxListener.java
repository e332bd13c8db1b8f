/*
 * Dialog click handler that starts the DropboxMain activity from the setup activity, which is not
 * finished and stays underneath.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.dropbox.DropboxMain;

class OpenDropboxListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	OpenDropboxListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent startDropboxIntent = new Intent(setup, DropboxMain.class);
		setup.startActivity(startDropboxIntent);
	}
}
