package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

/**
 * Cancel of the safe-call confirmation (dialog 3): safe call is turned back on.
 */
final class FailsafeConfirmCancelClickListener implements DialogInterface.OnClickListener
{
	final Configurationfailsafe owner;

	FailsafeConfirmCancelClickListener(Configurationfailsafe configurationfailsafe) {
		owner = configurationfailsafe;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		((CheckBoxPreference) owner.findPreference("enable_safe_call")).setChecked(true);
	}
}
