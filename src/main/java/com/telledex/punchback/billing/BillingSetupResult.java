package com.telledex.punchback.billing;

/**
 * The store's answer to a billing request: whether it could be served.
 */
public class BillingSetupResult {
    private final boolean success;

    BillingSetupResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
