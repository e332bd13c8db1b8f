package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's in-app billing service, which cannot be reached from here. The
 * store is there, but nothing is ever paid through it: a purchase request answers unpaid, and
 * nothing is owned unless a test sets it with {@link #setOwned}.
 */
public final class InAppBillingService {
    private static final Set<String> owned = new HashSet<String>();

    private InAppBillingService() {
    }

    public static boolean isBillingSupported(String packageName) {
        return true;
    }

    /** Whether the item was bought. */
    public static synchronized boolean isOwned(String packageName, String sku) {
        return owned.contains(packageName + "/" + sku);
    }

    /** The buy flow: no payment can be made here, so the item stays unpaid. */
    public static boolean buy(String packageName, String sku) {
        return isOwned(packageName, sku);
    }

    /** For tests only: records the item as bought. */
    public static synchronized void setOwned(String packageName, String sku, boolean bought) {
        if (bought)
            owned.add(packageName + "/" + sku);
        else
            owned.remove(packageName + "/" + sku);
    }
}
