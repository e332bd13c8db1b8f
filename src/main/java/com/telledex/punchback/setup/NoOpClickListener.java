/*
 * Dialog button handler with an empty body. The click only closes the dialog, as AlertDialog
 * buttons do by default.
 */
package com.telledex.punchback.setup;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
    final ConfigurationPrivateSmsNew activity;
    
    NoOpClickListener(final ConfigurationPrivateSmsNew activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface d, final int w) {
        
    }
}
