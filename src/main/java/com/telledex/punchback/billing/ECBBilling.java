package com.telledex.punchback.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.StringIds;
import com.telledex.punchback.res.ViewIds;

/**
 * The upgrade screen: buys the full version's subscription from the store and shows whether it is
 * paid. The extra "from" names the screen that asked ("donotdisturb" closes itself on the way).
 */
public class ECBBilling extends Activity {
    BillingHelper billingHelper;
    TextView statusView;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.billing);
        from = getIntent().getStringExtra("from");
        statusView = (TextView) findViewById(ViewIds.billingStatus);
        findViewById(ViewIds.billingBuy).setOnClickListener(new BuyClickListener(this));
        billingHelper = new BillingHelper(this);
        billingHelper.startSetup(new BillingStatusListener(this));
    }

    /** Shows the store's answer. */
    void showStatus(BillingSetupResult result, boolean purchased) {
        statusView.setText(!result.isSuccess() ? StringIds.billingUnavailable
                : purchased ? StringIds.billingPaid : StringIds.billingUnpaid);
    }
}
