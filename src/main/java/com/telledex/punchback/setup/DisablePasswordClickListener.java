/*
 * Button handler that turns password protection off. It blanks the new and confirm fields, stores
 * enablepassword false, and unchecks the activity's password checkbox so the screen and storage
 * agree.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.res.ViewIds;

final class DisablePasswordClickListener implements DialogInterface.OnClickListener
{
    final ConfigurationPrivateSmsNew activity;
    private final View dialogView;
    DisablePasswordClickListener(final ConfigurationPrivateSmsNew activity, final View dialogView)
    {
        super();
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(final DialogInterface d, final int w)
    {
        EditText newPassword = (EditText) dialogView.findViewById(ViewIds.newPasswordInput);
        EditText confirmPassword = (EditText) dialogView.findViewById(ViewIds.confirmPasswordInput);
        newPassword.setText("");
        confirmPassword.setText("");
        // apply writes asynchronously through the editor held as a static on
        // ConfigurationPrivateSmsNew. currpassword itself is left as stored.
        ConfigurationPrivateSmsNew.preferencesEditor.putBoolean ("enablepassword", false);
        ConfigurationPrivateSmsNew.preferencesEditor.apply();
        activity.enablePasswordPreference.setChecked(false);
    }
}
