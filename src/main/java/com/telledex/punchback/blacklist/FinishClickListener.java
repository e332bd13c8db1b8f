/*
 * Button handler that closes the message-filter editor by finishing it and does nothing else.
 */
package com.telledex.punchback.blacklist;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final BlackListMsgFilterEdit owner;

    FinishClickListener(BlackListMsgFilterEdit owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.finish();
    }
}
