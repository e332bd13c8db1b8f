/*
 * Click handler for the white-list window's add button that either opens AddWhiteListNumber for a
 * result with request code 10 or shows the owner's dialog 2. The choice depends on the app's
 * free-version flag, the stored subscription_verified preference and how many rows the white-list
 * table holds.
 */
package com.telledex.punchback.blacklist;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.telledex.punchback.main.App;

final class AddNumberButtonListener implements View.OnClickListener {
    final EditWhiteListWnd owner;

    AddNumberButtonListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean freeVersion = App.getInstance().isFreeVersion();
        boolean verified = this.owner.prefs.getBoolean("subscription_verified", false);
        // A non-free build, or a free build with a verified subscription, goes straight to the add
        // screen, so only the unverified free path queries the table.
        if (freeVersion) {
            if (verified) {
                Intent intent = new Intent(this.owner,
                        AddWhiteListNumber.class);
                this.owner.startActivityForResult(intent, 10);
            } else {
                // The database is opened here and closed below on both branches, after the cursor
                // is closed.
                this.owner.whiteListDb.open();
                Cursor cursor = this.owner.whiteListDb.fetchWhiteList();
                // Without a verified subscription the list is limited to five entries
                if ((cursor != null) && (cursor.getCount() >= 5)) {
                    this.owner.showDialog(2);
                } else {
                    Intent intent = new Intent(this.owner,
                            AddWhiteListNumber.class);
                    this.owner.startActivityForResult(intent, 10);
                }
                if (cursor != null)
                    cursor.close();
                this.owner.whiteListDb.close();
            }
        } else {
            Intent intent = new Intent(this.owner,
                    AddWhiteListNumber.class);
            this.owner.startActivityForResult(intent, 10);
        }
    }
}
