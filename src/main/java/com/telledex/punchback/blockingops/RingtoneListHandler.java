package com.telledex.punchback.blockingops;

import android.os.Handler;
import android.os.Message;

/**
 * Turns message codes into UI actions on the RingtoneList screen, on the thread whose looper
 * created it. Codes 807, 809 and 810 show dialogs 18, 17 and 16, and 808 cancels the progress
 * dialog. Any other code is ignored.
 */
final class RingtoneListHandler extends Handler {
    final RingtoneList ringtoneList;

    RingtoneListHandler(RingtoneList ringtonelist) {
        ringtoneList = ringtonelist;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 807)
            ringtoneList.showDialog(18);
        else if (msg.what == 808)
            ringtoneList.progressDialog.cancel();
        else if(msg.what == 809)
            ringtoneList.showDialog(17);
        else if(msg.what == 810)
            ringtoneList.showDialog(16);
    }
}
