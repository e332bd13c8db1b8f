/*
 * Dialog button handler that asks the platform to start PunchBackService with an explicit intent
 * built from the white-list window.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;
import android.content.Intent;

import com.telledex.punchback.blockingops.PunchBackService;

final class StartServiceClickListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;

    StartServiceClickListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        this.owner.startService(new Intent(this.owner, PunchBackService.class));
    }
}
