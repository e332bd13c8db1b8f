/*
 * Click handler used by the AddWhiteListNumber screen; all it does is open one of the owner's
 * managed dialogs, which AddWhiteListNumber builds.
 */
package com.telledex.punchback.blacklist;

import android.view.View;

import com.telledex.punchback.main.App;

final class ChooseNumberClickListener implements View.OnClickListener {
    /**
     * The activity whose showDialog is called, so the dialog belongs to that screen.
     */
    final AddWhiteListNumber owner;

    ChooseNumberClickListener(AddWhiteListNumber owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Dialog 2 replaces dialog 1 when the app reports SMS as unavailable.
        if (App.getInstance().isSmsUnavailable())
            this.owner.showDialog(2);
        else
            this.owner.showDialog(1);
    }
}
