/*
 * OK of the show-icon confirmation (dialog 16): enables the launcher activity again, undoing what
 * dialog 15's OK disabled, without killing the running app; hide_icon stays unchecked as tapped.
 */
package com.telledex.punchback.setup;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.telledex.punchback.main.ECBMain;

final class ShowLauncherIconListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	ShowLauncherIconListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        owner.getPackageManager().setComponentEnabledSetting(new ComponentName(owner, ECBMain.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}
}
