package com.telledex.punchback.dropbox;

import android.content.DialogInterface;

import java.io.IOException;

/**
 * Sets the flag the task checks before listing and after each file, then closes the stream of the
 * file currently being written.
 */
final class DownloadCancelListener implements  DialogInterface.OnClickListener 
{
    final DownloadTask task;

    DownloadCancelListener(DownloadTask task) 
    {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) 
    {
        // Mark the download as canceled so the task stops after the current file
        task.cancelled = true;
        task.errorMessage = "Canceled";

        // Close the local output stream of the running download
        if (task.outputStream != null) 
        {
            try 
            {
                task.outputStream.close();
            } 
            catch (IOException e) 
            {
            }
        }
    }
}
