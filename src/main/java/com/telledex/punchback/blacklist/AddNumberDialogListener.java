/*
 * Dialog-choice handler for AddWhiteListNumber that maps the chosen index to a way of entering a
 * number: 0 picks from contacts, 1 picks from the call log, and 2 opens number input with argument
 * 2. Any other index does nothing.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

import com.telledex.punchback.R;
import com.telledex.punchback.util.DeviceUtil;

final class AddNumberDialogListener implements DialogInterface.OnClickListener {
    final AddWhiteListNumber owner;

    AddNumberDialogListener(AddWhiteListNumber owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.getResources().getStringArray(R.array.add_number_options_short);
        switch (which) {
        case 0:
            DeviceUtil.pickFromContacts(this.owner);
            break;
        case 1:
            DeviceUtil.pickFromCallLog(this.owner);
            break;
        case 2:
            DeviceUtil.showNumberInput(this.owner, 2);
            break;
        default:
            break;
        }
    }
}
