package com.telledex.punchback.billing;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.vending.billing.InAppBillingService;
import com.telledex.punchback.main.App;

/**
 * Talks to the app store about the full version's subscription. A purchase that the store confirms
 * is recorded as "subscription_verified" and activates the full version.
 */
public class BillingHelper {
    /** The store's id of the full version's subscription. */
    public static final String SUBSCRIPTION = "full_version";

    final Context context;
    boolean setupDone;

    public BillingHelper(Context context) {
        this.context = context;
    }

    /** Connects to the store; the listener hears whether billing is available. */
    public void startSetup(BillingSetupListener listener) {
        setupDone = InAppBillingService.isBillingSupported(context.getPackageName());
        listener.onSetupFinished(new BillingSetupResult(setupDone));
    }

    /** Asks the store whether the subscription is owned. */
    public void queryInventory(InventoryListener listener) {
        boolean owned = setupDone && InAppBillingService.isOwned(context.getPackageName(), SUBSCRIPTION);
        finish(listener, owned);
    }

    /** Runs the store's buy flow for the subscription. */
    public void purchase(InventoryListener listener) {
        boolean paid = setupDone && InAppBillingService.buy(context.getPackageName(), SUBSCRIPTION);
        finish(listener, paid);
    }

    private void finish(InventoryListener listener, boolean purchased) {
        if (purchased) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("subscription_verified", true)
                    .commit();
            App.getInstance().activateSubscription();
        }
        listener.onInventoryFinished(new BillingSetupResult(setupDone), purchased);
    }
}
