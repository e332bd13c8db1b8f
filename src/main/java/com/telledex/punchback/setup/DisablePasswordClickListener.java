package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class DisablePasswordClickListener implements DialogInterface.OnClickListener
{
    final ConfigurationPrivateSms activity;
    private final View dialogView;
    DisablePasswordClickListener(final ConfigurationPrivateSms activity, final View dialogView)
    {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w)
    {
        EditText newPassword = (EditText) dialogView.findViewById(ViewIds.NewPassword);
        EditText confirmPassword = (EditText) dialogView.findViewById(ViewIds.ConfirmPassword);
        newPassword.setText("");
        confirmPassword.setText("");
        ConfigurationPrivateSms.preferencesEditor.putBoolean ("enablepassword", false);
        ConfigurationPrivateSms.preferencesEditor.apply();
        activity.enablePasswordPreference.setChecked(false);
    }
}
