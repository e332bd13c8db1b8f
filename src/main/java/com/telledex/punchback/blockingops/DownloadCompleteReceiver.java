package com.telledex.punchback.blockingops;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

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
			if (c.moveToFirst()) {
				int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
				if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
					Intent install = new Intent();
					String uriString = c
							.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
					install.setAction(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.parse(uriString),
							"application/vnd.android.package-archive");
					install.setClassName("com.android.packageinstaller",
							"com.android.packageinstaller.PackageInstallerActivity");
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(install);
				}
			}
		}
	}
}
