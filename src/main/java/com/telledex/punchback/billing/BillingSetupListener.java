package com.telledex.punchback.billing;

/**
 * Told when the connection to the store is set up, or could not be.
 */
public interface BillingSetupListener {
    void onSetupFinished(BillingSetupResult result);
}
