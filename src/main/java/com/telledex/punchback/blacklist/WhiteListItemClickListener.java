/*
 * List click handler that records the clicked entry's number and position on the white-list
 * window, then opens the context menu for that row.
 */
package com.telledex.punchback.blacklist;

import android.view.View;
import android.widget.AdapterView;

final class WhiteListItemClickListener implements AdapterView.OnItemClickListener {
    final EditWhiteListWnd owner;

    WhiteListItemClickListener(EditWhiteListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
            int position, long id) {
        String number = ((WhiteListEntry) this.owner.whiteListEntries
                .get(position)).getNumber();
        // Both fields are set before openContextMenu is called, so they already hold this row when
        // the menu appears.
        this.owner.selectedNumber = number;
        this.owner.selectedPosition = position;
        this.owner.openContextMenu(view);
    }
}
