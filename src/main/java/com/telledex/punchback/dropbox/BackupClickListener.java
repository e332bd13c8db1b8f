/*
 * Backs up the app's data files to Dropbox when the backup button is clicked. Each click builds
 * one UploadTask per file under FileExistenceChecker.basePath, plus the settings file when
 * ConfigurationMain returns one, and starts each task through effectuateDownUpload. Every task
 * shows its own progress dialog and reports its own result.
 */
package com.telledex.punchback.dropbox;

import android.os.AsyncTask;
import android.view.View;

import com.telledex.punchback.setup.ConfigurationMain;
import com.telledex.punchback.storage.FileExistenceChecker;

import java.io.File;

final class BackupClickListener implements View.OnClickListener 
{
	final DropboxMain activity;
	
	BackupClickListener(DropboxMain activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
        File CallBlocker_file = new File(FileExistenceChecker.basePath + "CallBlocker");

        File PrivateSms_file = new File(FileExistenceChecker.basePath + "PrivateSms");

        File ProfileBlocker_file = new File(FileExistenceChecker.basePath + "profileblocker.db");
		

        File Groups_file = new File(FileExistenceChecker.basePath + "groups.db");
        
		// The remote directory "/" joined with the file name gives a path such as "/CallBlocker",
		// and DownloadTask writes that same last segment back under basePath on restore.
		effectuateDownUpload(new UploadTask(activity, activity.session, "/", CallBlocker_file, activity.statusText));
		
		effectuateDownUpload(new UploadTask(activity, activity.session,  "/", PrivateSms_file, activity.statusText));
		
		effectuateDownUpload(new UploadTask(activity, activity.session, "/", ProfileBlocker_file, activity.statusText));
		
		effectuateDownUpload(new UploadTask(activity, activity.session, "/", Groups_file, activity.statusText));
		
		File settings_file = ConfigurationMain.getSettingsFile(activity);
		if(settings_file != null)
		{
	        effectuateDownUpload(new UploadTask(activity, activity.session, "/", settings_file, activity.statusText));
		}
		


		//backup sms
		
        File sandgdbname_file = new File(FileExistenceChecker.basePath + "sandg.mmssms.db");
		// If a file does not exist locally, UploadTask ends that one upload without a message, and
		// the other uploads are unaffected.
		effectuateDownUpload(new UploadTask(activity, activity.session, "/", sandgdbname_file, activity.statusText));
        File robosmsdbname_file = new File(FileExistenceChecker.basePath + "robo.db");
		effectuateDownUpload(new UploadTask(activity, activity.session, "/", robosmsdbname_file, activity.statusText));
				
	}
		
	// start a background task for one file upload
	void effectuateDownUpload(AsyncTask<Void, Long, Boolean> downUploader)
	{
	    // An AsyncTask can be executed only once, so each call here must get a newly built task.
	    if (downUploader != null)
	    {
	        downUploader.execute();
	    }
	}
}
