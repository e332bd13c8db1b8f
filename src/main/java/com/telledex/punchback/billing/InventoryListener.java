package com.telledex.punchback.billing;

/**
 * Told what the store answered about the subscription: after an inventory query or a purchase.
 */
public interface InventoryListener {
    void onInventoryFinished(BillingSetupResult result, boolean purchased);
}
