/*
 * OK of the hide-icon confirmation (dialog 15): disables the launcher activity, then checks the
 * stored blocker password, because with the icon gone the app is reached through the calculator
 * with that password.
 */
package com.telledex.punchback.setup;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.telledex.punchback.main.ECBMain;
import com.telledex.punchback.util.DeviceUtil;

final class HideLauncherIconListener implements DialogInterface.OnClickListener
{
	final ConfigurationUserSetup owner;

	HideLauncherIconListener(ConfigurationUserSetup configurationUserSetup) {
		owner = configurationUserSetup;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // DONT_KILL_APP keeps this screen running while its own launcher component is switched
        // off.
        owner.getPackageManager().setComponentEnabledSetting(new ComponentName(owner, ECBMain.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        String password = ConfigurationUserSetup.preferences.getString("blockerpassword", null);
        // A null or blank password shows dialog 5; a set one that the calculator can not type
        // shows dialog 17; otherwise no dialog follows.
        if (password == null || password.trim().length() == 0) {
            owner.showDialog(5);
        }
        else if (!DeviceUtil.isPasswordValid(password)) {
            owner.showDialog(17);
        }
	}
}
