package com.telledex.punchback.dropbox;

import com.dropbox.client2.ProgressListener;

/**
 * Shows the bytes of the current file received so far on the download's dialog.
 */
final class DownloadProgressListener extends ProgressListener 
{
    final DownloadTask task;

    DownloadProgressListener(DownloadTask task) 
    {
        this.task = task;
    }

    @Override
    public final void onProgress(long bytes, long total) 
    {
        DownloadTask.reportProgress(task, bytes);
    }
}
