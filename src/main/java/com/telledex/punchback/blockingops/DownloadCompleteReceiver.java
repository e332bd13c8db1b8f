/*
 * Broadcast receiver that reacts to the system's download-complete action. It queries the download
 * manager for the id held in the setup activity's downloadId field. If that download's status is
 * successful, it launches the package installer on the downloaded file through a view intent.
 */
package com.telledex.punchback.blockingops;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

class DownloadCompleteReceiver extends BroadcastReceiver {
	final PunchBackSetup setup;

	DownloadCompleteReceiver(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(setup.downloadId);
			Cursor c = setup.downloadManager.query(query);
			// If the cursor is empty, for example because the download entry is gone, nothing is
			// installed; the cursor is closed in either case.
			if (c.moveToFirst()) {
				int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
				if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
					Intent install = new Intent();
					// From SDK 24 a file URI may not leave the app, so the installer is given the
					// download's content URI; before that, its file URI.
					Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
							? setup.downloadManager.getUriForDownloadedFile(setup.downloadId)
							: Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
					install.setAction(Intent.ACTION_VIEW);
					install.setDataAndType(uri,
							"application/vnd.android.package-archive");
					// NEW_TASK is needed because the receiver's context is not necessarily an
					// activity. The read grant lets the installer open a content URI it does not
					// own.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
					context.startActivity(install);
				}
			}
			c.close();
		}
	}
}
