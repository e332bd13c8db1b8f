/*
 * Dialog-choice handler for AddWhiteListNumber with four sources for a number: contacts (0), call
 * log (1), the SmsLogDisplay screen (2) and manual input (3). Other indexes are ignored.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.R;
import com.telledex.punchback.blockingops.SmsLogDisplay;
import com.telledex.punchback.util.DeviceUtil;

final class AddNumberOptionsListener implements DialogInterface.OnClickListener {
    final AddWhiteListNumber owner;

    AddNumberOptionsListener(AddWhiteListNumber owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.getResources().getStringArray(R.array.add_number_options);
        switch (which) {
        case 0:
            DeviceUtil.pickFromContacts(this.owner);
            break;
        case 1:
            DeviceUtil.pickFromCallLog(this.owner);
            break;
        case 2:
            // SmsLogDisplay is started for a result with request code 3, so what it returns
            // reaches the owner's onActivityResult under that code.
            Intent intent = new Intent(this.owner, SmsLogDisplay.class);
            this.owner.startActivityForResult(intent, 3);
            break;
        case 3:
            DeviceUtil.showNumberInput(this.owner, 2);
            break;
        default:
            break;
        }
    }
}
