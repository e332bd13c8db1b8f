package com.telledex.punchback.dropbox;

import com.dropbox.client2.ProgressListener;

/**
 * Shows the bytes sent so far on the upload's dialog.
 */
final class UploadProgressListener extends ProgressListener 
{
    final UploadTask task;

    UploadProgressListener(UploadTask task) 
    {
        this.task = task;
    }

    @Override
    public final void onProgress(long bytes, long total) 
    {
        UploadTask.reportProgress(task, bytes);
    }
}
