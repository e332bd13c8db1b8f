/*
 * Confirm handler that deletes the white-list entry at the position captured when the handler was
 * built. It deletes that number from the table, removes the entry from the in-memory list, and
 * then reports the change to the window.
 */
package com.telledex.punchback.blacklist;

import android.content.DialogInterface;

final class DeleteWhiteEntryListener implements DialogInterface.OnClickListener {
    final EditWhiteListWnd owner;
    private final int position;

    DeleteWhiteEntryListener(EditWhiteListWnd owner,
            int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        String number = ((WhiteListEntry) this.owner.whiteListEntries
                .get(this.position)).getNumber();
        this.owner.whiteListDb.open();
        this.owner.whiteListDb.deleteNumber(number);
        this.owner.whiteListDb.close();
        this.owner.whiteListEntries.remove(this.position);
        EditWhiteListWnd.markWhiteListChanged(this.owner);
    }
}
