/*
 * Dialog button handler that copies the address typed in the forward-email dialog into the
 * editor's forwarderEmail field. It then shows dialog 9 when either the stored forwarder address
 * or the stored password preference is missing.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telledex.punchback.R;

final class ForwarderEmailClickListener implements DialogInterface.OnClickListener {
    private final View dialogView;
    final BlackListMsgFilterEdit owner;

    ForwarderEmailClickListener(BlackListMsgFilterEdit owner, View view) {
        this.dialogView = view;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        // The input is looked up in the dialog view passed in at construction, not in the
        // activity's own layout.
        EditText emailInput = (EditText) this.dialogView
                .findViewById(R.id.forward_email_input);
        if (emailInput.getText() != null)
            this.owner.forwarderEmail = emailInput.getText().toString();
        // Ask for the forwarder account when it is not configured yet
        if ((this.owner.prefs.getString("fwder_email_address", null) == null)
                || (this.owner.prefs.getString("fwder_email_password", null) == null))
            this.owner.showDialog(9);
    }
}
