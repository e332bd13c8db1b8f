/*
 * Message handler that starts PunchBackService when what is 901 and stops it when what is 902; any
 * other code is ignored. It runs on the looper of the thread that created it.
 */
package com.telledex.punchback.blacklist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.telledex.punchback.blockingops.PunchBackService;

final class ServiceControlHandler extends Handler {
    final EditWhiteListWnd owner;

    ServiceControlHandler(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 901)
            this.owner.startService(new Intent(this.owner, PunchBackService.class));
        else if (message.what == 902)
            this.owner.stopService(new Intent(this.owner, PunchBackService.class));
    }
}
