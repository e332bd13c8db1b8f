/*
 * Copies the two text fields of the forwarding dialog into the owner's shared preferences, under
 * fwder_email_address and fwder_email_password.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.R;

/**
 * OK of the forwarding-account dialog: stores the account that ForwarderEmailClickListener asks for.
 */
final class ForwarderAccountListener implements DialogInterface.OnClickListener {
    /**
     * The dialog's inflated layout. The fields are looked up in it at click time, so what gets
     * saved is the text present when the button is pressed.
     */
    private final View dialogView;
    final BlackListMsgFilterEdit owner;

    ForwarderAccountListener(BlackListMsgFilterEdit owner, View view) {
        this.dialogView = view;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the values can be read right away but no write error is reported.
        this.owner.prefs.edit()
                .putString("fwder_email_address",
                        ((EditText) this.dialogView.findViewById(R.id.fwder_address_input)).getText().toString())
                .putString("fwder_email_password",
                        ((EditText) this.dialogView.findViewById(R.id.fwder_password_input)).getText().toString())
                .apply();
    }
}
