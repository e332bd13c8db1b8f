/*
 * Dialog click handler that probes for several named data files, runs the configuration step, and
 * then picks a dialog: dialog 10 if any probed file exists, dialog 11 if none does. Five names are
 * checked before configuration runs. The two ".db" names are checked only after it, and only when
 * all five are absent.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;

import com.telledex.punchback.storage.FileExistenceChecker;
import com.telledex.punchback.setup.ConfigurationMain;

class DatabaseCheckClickListener implements
		DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	DatabaseCheckClickListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		new FileExistenceChecker(setup);
		boolean callBlockerExist = FileExistenceChecker.exists("CallBlocker");
		boolean privateSmsExist = FileExistenceChecker.exists("PrivateSms");
		boolean profileBlockerExist = FileExistenceChecker.exists("profileblocker.db");
		boolean groupsDbExist = FileExistenceChecker.exists("groups.db");
		boolean sandgMmssmsExist = FileExistenceChecker.exists("sandg.mmssms.db");
		FileExistenceChecker.exists("robo.db");

		// Configuration runs whatever the five results were, so it always happens before either
		// dialog is shown.
		ConfigurationMain.configure(setup);

		if (callBlockerExist || privateSmsExist || profileBlockerExist || groupsDbExist || sandgMmssmsExist) {
			setup.showDialog(10);
		} else {
			// For example, if only "CallBlocker.db" is present, the first test fails, this check
			// succeeds, and dialog 10 is shown.
			boolean CallBlockerDbExist = FileExistenceChecker.exists("CallBlocker.db");
			boolean PrivateSmsDbExist = FileExistenceChecker.exists("PrivateSms.db");

			if (CallBlockerDbExist || PrivateSmsDbExist) {
				setup.showDialog(10);
			} else {
				setup.showDialog(11);
			}
		}
	}
}
