/*
 * Click handler for a four-position secondary menu. Position 0 shows dialog 2, 1 starts a
 * SecondaryHelpThread, 2 opens WhatIsNewWnd and 3 opens ConfigurationMonitor. Any other position
 * does nothing.
 */
package com.telledex.punchback.blockingops;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telledex.punchback.main.WhatIsNewWnd;
import com.telledex.punchback.setup.ConfigurationMonitor;

final class SetupSecondaryMenuListener implements AdapterView.OnItemClickListener {
    final PunchBackSetup setup;

    SetupSecondaryMenuListener(PunchBackSetup punchBackSetup) {
        setup = punchBackSetup;
    }

    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        switch (position) {
            case 0:
                setup.showDialog(2);
                break;

            case 1:
                (new SecondaryHelpThread(this)).start();
                break;

            case 2:
                Intent intent;
                intent = new Intent(setup, WhatIsNewWnd.class);
                setup.startActivity(intent);
                break;

            case 3:
                Intent preferenceIntent;
                preferenceIntent = new Intent(setup, ConfigurationMonitor.class);
                // Both screens here open with startActivity, so no result returns to the setup
                // screen, unlike the main menu's startActivityForResult calls.
                setup.startActivity(preferenceIntent);
                break;
        }
    }
}
