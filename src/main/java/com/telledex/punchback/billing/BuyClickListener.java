package com.telledex.punchback.billing;

import android.view.View;

/**
 * The buy button: runs the store's buy flow.
 */
final class BuyClickListener implements View.OnClickListener {
    final ECBBilling billing;

    BuyClickListener(ECBBilling billing) {
        this.billing = billing;
    }

    public final void onClick(View v) {
        billing.billingHelper.purchase(new BillingStatusListener(billing));
    }
}
