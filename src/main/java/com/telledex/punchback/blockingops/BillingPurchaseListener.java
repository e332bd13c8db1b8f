/*
 * Billing setup callback that reads the helper from the setup screen when the result arrives,
 * instead of holding its own reference.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.billing.BillingSetupListener;
import com.telledex.punchback.billing.BillingSetupResult;

final class BillingPurchaseListener implements BillingSetupListener {
    final PunchBackSetup setup;

    BillingPurchaseListener(PunchBackSetup setup) {
        this.setup = setup;
    }

    @Override
    public final void onSetupFinished(BillingSetupResult result) {
        // The query is skipped when setup failed or the screen's helper is still null at that
        // moment.
        if (result.isSuccess() && setup.billingHelper != null)
            setup.billingHelper.queryInventory(setup.billingListener);
    }
}
