/*
 * Dialog button handler that opens the ECBBilling screen with the extra from set to donotdisturb.
 * It then finishes the white-list window, so going back does not return to it.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.billing.ECBBilling;

final class DoNotDisturbBillingListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;

    DoNotDisturbBillingListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        Intent intent = new Intent(this.owner, ECBBilling.class);
        intent.putExtra("from", "donotdisturb");
        this.owner.startActivity(intent);
        this.owner.finish();
    }
}
