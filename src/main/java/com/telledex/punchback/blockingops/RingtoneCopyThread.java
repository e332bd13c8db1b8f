/*
 * Runs the static RingtoneList.copyToDestination for one file on its own thread. The list's
 * destination field is read when run() starts, not when the thread is built.
 */
package com.telledex.punchback.blockingops;

import java.io.File;

final class RingtoneCopyThread extends Thread {
    final RingtoneList ringtoneList;
    private final File file;

    RingtoneCopyThread(RingtoneList ringtonelist, File file1) {
        ringtoneList = ringtonelist;
        file = file1;
    }

    public final void run() {
        synchronized (this) {
            RingtoneList.copyToDestination(ringtoneList, file, ringtoneList.destination);
        }
    }
}
