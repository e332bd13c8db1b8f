/*
 * Chooses which password dialog to show: dialog 1 when no password is stored (read as the unknown
 * fallback), otherwise dialog 3.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class PasswordRouteClickListener implements DialogInterface.OnClickListener
{
    final ConfigurationPrivateSmsNew activity;
    
    PasswordRouteClickListener(final ConfigurationPrivateSmsNew activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface d, final int w)
    {
        String password = ConfigurationPrivateSmsNew.preferences.getString("currpassword", "unknown");
        if (password == null || (password != null && (password.compareTo("unknown") == 0)))
            activity.showDialog(1);
        else
            activity.showDialog(3);
    }
}
