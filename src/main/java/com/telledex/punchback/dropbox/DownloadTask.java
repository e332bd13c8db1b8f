/*
 * Restores backups by listing a remote Dropbox folder, writing each entry to a local file under
 * FileExistenceChecker.basePath, and then importing settings. The work runs in doInBackground.
 * reportProgress lets the progress listener passed to session.a publish byte counts to
 * onProgressUpdate. DownloadCancelListener shares the cancelled flag, errorMessage and
 * outputStream with this task. onPostExecute closes the dialog and shows either the done text or
 * the error message.
 */
package com.telledex.punchback.dropbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.dropbox.client2.a.j;
import com.telledex.punchback.listops.FileUtils;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.setup.ConfigurationMain;
import com.telledex.punchback.storage.FileExistenceChecker;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DownloadTask extends AsyncTask<Void, Long, Boolean> 
{
	private Context context;
	private final ProgressDialog progressDialog;
	FileOutputStream outputStream;
	private Long fileSize;
	
	String errorMessage;
	boolean cancelled;

	private com.dropbox.client2.a_2 session;
	private String remotePath;
	private TextView statusText;

	public DownloadTask(Context context, com.dropbox.client2.a_2 session, String remotePath,TextView mStatusText) 
	{
		// The application context serves strings and the final toast, while the dialog is built on
		// the context that was passed in, because a dialog needs a context tied to a window.
		this.context = context.getApplicationContext();

		this.session = session;
		this.remotePath = remotePath;
		this.statusText = mStatusText;

		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Downloading backups");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setButton("Cancel", new DownloadCancelListener(this));
		progressDialog.show();
	}

	/** Publishes the bytes received for the progress listener, as publishProgress is protected. */
	static void reportProgress(DownloadTask task, long bytes) { task.publishProgress(bytes); }

	@Override
	protected Boolean doInBackground(Void... params) 
	{
		return downloadFiles();
	}

	@Override
	protected void onProgressUpdate(Long... progress) 
	{
		// The bytes received are rounded to a percent of the current file's size, for example 1000
		// of 3000 gives 33.3 + 0.5, which is cast down to 33.
		int percent = (int) (100.0 * (double) progress[0] / fileSize + 0.5);
		progressDialog.setProgress(percent);
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{
		progressDialog.dismiss();
		if (result) 
		{
			statusText.setText(StringIds.download_done);
		}
		else
		{
			Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	private Boolean downloadFiles() 
	{
		try
		{
			if (cancelled) 
			{
				return false;
			}

				com.dropbox.client2.e folder = session.a(remotePath);

				// Only a listing whose d flag is set and whose m list is non-null is restored; in
				// any other case the no-folder error is set.
				if(folder.d && folder.m != null)
				{
						if (cancelled) 
						{
							return false;
						}
						for (com.dropbox.client2.e file : folder.m)
						{
							fileSize = file.a;
							
							// This keeps the text after the last '/', so "/x/robo.db" becomes
							// basePath + "robo.db"; with no '/', lastIndexOf returns -1 and the
							// whole name is used.
							String path = FileExistenceChecker.basePath + file.f.substring(file.f.lastIndexOf('/') + 1, file.f.length());
							
							try 
							{
								outputStream = new FileOutputStream(path);
							} 
							catch (FileNotFoundException e) 
							{
								errorMessage = context.getString(StringIds.download_error_local_file);
								return false;
							}
	
								try
								{
									session.a(file.f, outputStream, new DownloadProgressListener(this));
								}
								finally
								{
									// Closing in finally releases the file even when session.a
									// throws, and any IOException from the close is ignored.
									try { outputStream.close(); } catch (IOException e) { }
								}
							
							// The flag is checked after each file, so files already written stay
							// in place and the remaining ones are not fetched.
							if (cancelled)
							{
								return false;
							}
						}
					
						// Settings are imported only after every entry was written without a
						// cancel.
						ConfigurationMain.importSettings(context, FileUtils.getFile("Settings.txt"));
						
					return true;
				} 	

				errorMessage = context.getString(StringIds.download_error_no_folder);
				return false;
		} 
		catch (j e) 
		{
			errorMessage = context.getString(StringIds.dropbox_auth_error);
		}
		catch (com.dropbox.client2.a.f e) 
		{
			errorMessage = context.getString(StringIds.download_error_incomplete);
		}
		catch (com.dropbox.client2.a.h e) 
		{
			if (e.b != 304 && e.b != 401 && e.b != 403 && e.b != 404 && e.b != 406 && e.b != 415) 
			{
				int status_code = e.b;
			}
			// Use the server's message, falling back to its error text
		 	errorMessage = e.a.b;
		 	// Like the other catches, this one has no return and reaches the final return false.
		 	if(errorMessage == null)
		 		errorMessage =  e.a.a;

		}
		catch (com.dropbox.client2.a.c_2 e) 
		{
			errorMessage = context.getString(StringIds.dropbox_error_network);
		}
		catch (com.dropbox.client2.a.e e) 
		{
			errorMessage = context.getString(StringIds.dropbox_error_response);
		}
		catch (com.dropbox.client2.a.a_2 e) 
		{
			errorMessage = context.getString(StringIds.dropbox_error_other);
		}

		return false;
	}

}
