/*
 * Dialog button handler that opens the ECBBilling screen with the extra from set to safecall.
 * Unlike DoNotDisturbBillingListener, it leaves the white-list window running.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.billing.ECBBilling;

final class SafeCallBillingListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;

    SafeCallBillingListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        Intent intent = new Intent(this.owner, ECBBilling.class);
        intent.putExtra("from", "safecall");
        this.owner.startActivity(intent);
    }
}
