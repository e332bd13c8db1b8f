package com.telledex.punchback.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.android.vending.billing.InAppBillingService;
import com.telledex.punchback.Start;
import com.telledex.punchback.main.App;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeScreenTest {
    private static ECBBilling open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Start.open returns the screen the open chain ends on, so the cast assumes the billing
        // screen does not finish during setup.
        return (ECBBilling) Start.open(new Intent(context, ECBBilling.class).putExtra("from", "safecall"));
    }

    @Test
    public void buyingStaysUnpaidUnlessTheStoreConfirms() throws Exception {
        ECBBilling screen = open();
        // Without ownership in the store, the buy click must not change the status text or either
        // stored flag.
        screen.findViewById(ViewIds.billingBuy).performClick();
        assertEquals(screen.getString(StringIds.billingUnpaid), screen.statusView.getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("subscription_verified", false));
        assertFalse(App.getInstance().isFullVersion());

        InAppBillingService.setOwned(screen.getPackageName(), BillingHelper.SUBSCRIPTION, true);
        try {
            // A new instance is opened because the paid state is checked as the screen sets itself
            // up after ownership is set.
            screen = open();
            assertEquals(screen.getString(StringIds.billingPaid), screen.statusView.getText().toString());
            assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("subscription_verified", false));
            assertTrue(App.getInstance().isFullVersion());
        } finally {
            InAppBillingService.setOwned(screen.getPackageName(), BillingHelper.SUBSCRIPTION, false);
        }
    }
}
