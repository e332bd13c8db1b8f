/*
 * Thread that runs BlackList.loadEntries on the given cursor off the calling thread, locking on
 * its own instance while it does so.
 */
package com.telledex.punchback.blacklist;

import android.database.Cursor;

final class CursorLoadThread extends Thread {
    private final Cursor cursor;
    final BlackList owner;

    CursorLoadThread(BlackList owner, Cursor cursor) {
        this.owner = owner;
        this.cursor = cursor;
    }

    @Override
    public final void run() {
        synchronized (this) {
            this.owner.loadEntries(this.cursor);
        }
    }
}
