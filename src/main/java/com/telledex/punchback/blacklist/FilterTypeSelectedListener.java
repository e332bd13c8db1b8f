/*
 * Spinner handler that turns the selected row into the editor's filterType code and, for two of
 * the rows, shows an extra dialog.
 */
package com.telledex.punchback.blacklist;

import android.view.View;
import android.widget.AdapterView;

final class FilterTypeSelectedListener implements
        AdapterView.OnItemSelectedListener {
    final BlackListMsgFilterEdit owner;

    FilterTypeSelectedListener(BlackListMsgFilterEdit owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent,
            View view, int position, long id) {
        // Positions 0 to 2 keep their own value, while positions 3 to 6 map to 4 to 7. For
        // example, position 4 sets type 5 and shows dialog 7, and position 6 sets type 7 and shows
        // dialog 8.
        if (position == 3) {
            this.owner.filterType = 4;
        } else if (position == 4) {
            this.owner.filterType = 5;
            this.owner.showDialog(7);
        } else if (position == 5) {
            this.owner.filterType = 6;
        } else if (position == 6) {
            this.owner.filterType = 7;
            this.owner.showDialog(8);
        } else {
            this.owner.filterType = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
