package com.telledex.punchback.blacklist;

import android.view.View;

final class SaveFilterClickListener implements View.OnClickListener {
    final BlackListMsgFilterEdit owner;

    SaveFilterClickListener(BlackListMsgFilterEdit owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Invalid input leaves the editor open; valid input is stored and closes it.
        if (!this.owner.isInputValid())
            return;
        this.owner.saveFilter();
        this.owner.finish();
    }
}
