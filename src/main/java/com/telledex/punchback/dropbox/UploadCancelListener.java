/*
 * Handles the Cancel button of an UploadTask's progress dialog by calling a() on the task's
 * uploadRequest field, which uploadFile sets on the background thread before calling b().
 */
package com.telledex.punchback.dropbox;

import android.content.DialogInterface;

final class UploadCancelListener implements DialogInterface.OnClickListener 
{
    final UploadTask task;

    UploadCancelListener(UploadTask task) 
    {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) 
    {
        // Abort the upload request once it has been created
        if (task.uploadRequest != null) 
        {
            task.uploadRequest.a();
        } 
    }
}
