package com.telledex.punchback.dropbox;

import android.view.View;

/**
 * Restore button: downloads every file of the remote root into the databases' folder.
 */
final class DownloadClickListener implements View.OnClickListener 
{
    final DropboxMain activity;

    DownloadClickListener(DropboxMain activity) 
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) 
    {
        new DownloadTask(activity, activity.session, "/", activity.statusText).execute();
    }
}
