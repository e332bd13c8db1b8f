package com.telledex.punchback.billing;

import android.content.Intent;

import com.telledex.punchback.blockingops.PunchBackSetup;

/**
 * Shows the store's answers on the upgrade screen: after setup it asks whether the subscription is
 * owned. Once it is paid, the home screen opens again if the asking screen closed itself.
 */
final class BillingStatusListener implements BillingSetupListener, InventoryListener {
    final ECBBilling billing;

    BillingStatusListener(ECBBilling billing) {
        this.billing = billing;
    }

    public final void onSetupFinished(BillingSetupResult result) {
        if (result.isSuccess())
            billing.billingHelper.queryInventory(this);
        else
            billing.showStatus(result, false);
    }

    public final void onInventoryFinished(BillingSetupResult result, boolean purchased) {
        billing.showStatus(result, purchased);
        if (purchased && "donotdisturb".equals(billing.from)) {
            billing.startActivity(new Intent(billing, PunchBackSetup.class));
            billing.finish();
        }
    }
}
