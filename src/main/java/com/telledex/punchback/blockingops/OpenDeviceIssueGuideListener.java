/*
 * Dialog click handler that opens the GuideDeviceIssueWnd activity from the setup activity. The
 * setup activity is not finished, so it stays behind the guide.
 */
package com.telledex.punchback.blockingops;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.instruction.GuideDeviceIssueWnd;

class OpenDeviceIssueGuideListener implements DialogInterface.OnClickListener {
	final PunchBackSetup setup;

	OpenDeviceIssueGuideListener(PunchBackSetup setup) {
		this.setup = setup;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent startGuideDeviceIssueWndIntent = new Intent(setup,
				GuideDeviceIssueWnd.class);
		setup.startActivity(startGuideDeviceIssueWndIntent);
	}
}
