/*
 * The constructor records the file size and shows a cancellable dialog. doInBackground calls
 * uploadFile, which creates a request through session.a, keeps it in uploadRequest for
 * UploadCancelListener and then runs it with b(). Byte counts reach onProgressUpdate through
 * reportProgress, and onPostExecute closes the dialog and reports the result.
 */
package com.telledex.punchback.dropbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.client2.a.j;
import com.telledex.punchback.res.StringIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Here we show uploading a file in a background thread, trying to show
 * some progress as we do it.
 */
public final class UploadTask extends AsyncTask<Void, Long, Boolean> {
    private Context context;

    private com.dropbox.client2.a_2 session;
    private String remoteDir;
    private File file;
    private TextView statusText;
    private final ProgressDialog progressDialog;
    private long totalBytes;
    private String errorMessage;
    com.dropbox.client2.g uploadRequest;

    public UploadTask(Context context, com.dropbox.client2.a_2 session, String remoteDir, File file,
    		TextView statusText) {
        // The application context serves strings and the toast, while the dialog is built on the
        // caller's context, because a dialog needs a context tied to a window.
        this.context = context.getApplicationContext();

        // The size is read once here and used as the denominator for every progress update;
        // File.length() returns 0 for a file that does not exist.
        totalBytes = file.length();
        this.session = session;
        this.remoteDir = remoteDir;
        this.file = file;
        this.statusText = statusText;

        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setMessage("Uploading " + file.getName());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setButton("Cancel", new UploadCancelListener(this));
        progressDialog.show();
    }

    /** Publishes the bytes sent for the progress listener, as publishProgress is protected. */
    static void reportProgress(UploadTask task, long bytes) { task.publishProgress(bytes); }

    @Override
    protected Boolean doInBackground(Void... params) {
        return uploadFile();
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
        // For example, 2000 of 3000 bytes sent gives 66.7 + 0.5, truncated to 67, on the dialog's
        // scale of 100.
        int percent = (int)(100.0*(double)progress[0]/totalBytes + 0.5);
        progressDialog.setProgress(percent);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        progressDialog.dismiss();
        // When errorMessage is null, as after a missing local file or a null request, the dialog
        // simply closes with no message.
        if (result) {
        	statusText.setText(StringIds.upload_done);
        } else if (errorMessage != null) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    private Boolean uploadFile() 
    {
        FileInputStream fis = null;
        try 
        {
            // By creating a request, we get a handle to the upload operation,
            // so we can cancel it later if we want to
            fis = new FileInputStream(file);
            // remoteDir is joined with no separator, so "/" and "groups.db" give "/groups.db".
            String path = remoteDir + file.getName();
            uploadRequest = session.a(path, fis, file.length(), new UploadProgressListener(this));

            if (uploadRequest != null) 
            {
                // b() runs the transfer on this thread, and true is returned only if it returns
                // without throwing.
                uploadRequest.b();
                return true;
            }

        } 
        catch (j e) 
        {
            errorMessage = context.getString(StringIds.dropbox_auth_error);
            return false;
        } 
        catch (com.dropbox.client2.a.b_2 e) 
        {
            errorMessage = context.getString(StringIds.upload_error_file);
            return false;
        }
        catch (com.dropbox.client2.a.f e) 
        {
            errorMessage = context.getString(StringIds.upload_error_incomplete);
            return false;
        } 
        catch (com.dropbox.client2.a.h e) 
        {
            if (e.b != 401 && e.b != 403 && e.b != 404) 
            {	
            	int status_code = e.b;
            }

            // Use the server's message, falling back to its error text
        	errorMessage = e.a.b;
		 	
		 	// After this fallback the catch has no return, so control reaches the final return
		 	// false once the finally block has run.
		 	if(errorMessage == null)
		 		errorMessage = e.a.a;
        } 
        catch (com.dropbox.client2.a.c_2 e) 
        {
            errorMessage = context.getString(StringIds.dropbox_error_network);
            return false;
        }
        catch (com.dropbox.client2.a.e e) 
        {
            errorMessage = context.getString(StringIds.dropbox_error_response);
            return false;
        }
        catch (com.dropbox.client2.a.a_2 e) 
        {
            errorMessage = context.getString(StringIds.dropbox_error_other);
            return false;
        }
        catch (FileNotFoundException e) 
        {
            // a missing local file is skipped without a message
        }
        finally
        {
            // The stream is closed on every path, including after a successful upload.
            if (fis != null) try { fis.close(); } catch (IOException e) { }
        }
        return false;
    }

}
