/*
 * Billing setup callback that, on success, starts an inventory query on the helper it was built
 * with, and the results go to the setup screen's billing listener.
 */
package com.telledex.punchback.blockingops;

import com.telledex.punchback.billing.BillingHelper;
import com.telledex.punchback.billing.BillingSetupListener;
import com.telledex.punchback.billing.BillingSetupResult;

final class BillingCallbackListener implements BillingSetupListener {
    final PunchBackSetup setup;
    private final BillingHelper callback;

    BillingCallbackListener(PunchBackSetup setup, BillingHelper callback) {
        this.setup = setup;
        this.callback = callback;
    }

    @Override
    public final void onSetupFinished(BillingSetupResult result) {
        // A failed setup or a null helper ends here, and no query is made.
        if (result.isSuccess() && callback != null)
            callback.queryInventory(setup.billingListener);
    }
}
