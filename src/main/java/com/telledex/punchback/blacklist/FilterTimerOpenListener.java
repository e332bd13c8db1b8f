/*
 * Button handler that moves from the message-filter editor to the timer list. With the timer
 * checkbox unticked it shows dialog 4, and with invalid input it stays put. Otherwise it saves the
 * filter, opens EditTimerListWnd with the phonenumber and msgfiltername extras, and closes the
 * editor.
 */
package com.telledex.punchback.blacklist;

import android.content.Intent;
import android.view.View;

final class FilterTimerOpenListener implements View.OnClickListener {
    final BlackListMsgFilterEdit owner;

    FilterTimerOpenListener(BlackListMsgFilterEdit owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!this.owner.timerCheckBox.isChecked()) {
            this.owner.showDialog(4);
            return;
        }
        if (!this.owner.isInputValid())
            return;
        this.owner.saveFilter();
        Intent intent = new Intent(this.owner, EditTimerListWnd.class);
        intent.putExtra("phonenumber", this.owner.phoneNumber);
        intent.putExtra("msgfiltername", this.owner.filterName);
        this.owner.startActivity(intent);
        this.owner.finish();
    }
}
