/*
 * Dialog click handler that opens the app's store page. It picks a store URI by build type, then
 * starts a VIEW intent from the setup screen. If no activity can handle the intent, it shows
 * dialog 3 instead.
 */
package com.telledex.punchback.blockingops;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telledex.punchback.main.App;

final class MarketLaunchListener implements DialogInterface.OnClickListener {
    final PunchBackSetup setup;

    MarketLaunchListener(PunchBackSetup punchBackSetup) {
        setup = punchBackSetup;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String packageName = App.getInstance().getPackageName();
        Uri marketUri;
        // When isAmazonBuild() is true, a web store URL carries the running package name.
        // isDoNotDisturbApp() always uses its fixed package id. Any other build uses its own
        // package name in a market URI.
        if (App.getInstance().isAmazonBuild())
            marketUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + packageName);
        else if (App.getInstance().isDoNotDisturbApp())
            marketUri = Uri.parse("market://details?id=com.telledex.punchback.donotdisturb");
        else
            marketUri = Uri.parse("market://details?id=" + packageName);
        Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
        try {
            setup.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            // No installed app handles the URI, so the screen falls back to dialog 3 rather than
            // letting the exception escape the click.
            setup.showDialog(3);
        }
    }
}
