package com.telledex.punchback.blockingops;

import com.telledex.punchback.billing.BillingSetupResult;
import com.telledex.punchback.billing.InventoryListener;
import com.telledex.punchback.main.App;

/**
 * Hears whether the full version is paid. The do-not-disturb flavour runs only when it is, so
 * otherwise its upgrade dialog shows.
 */
final class SetupInventoryListener implements InventoryListener {
    final PunchBackSetup setup;

    SetupInventoryListener(PunchBackSetup setup) {
        this.setup = setup;
    }

    public final void onInventoryFinished(BillingSetupResult result, boolean purchased) {
        if (!purchased && App.getInstance().isDoNotDisturbApp())
            setup.showDialog(43);
    }
}
