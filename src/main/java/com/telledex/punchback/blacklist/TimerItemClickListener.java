/*
 * List click handler that passes only the clicked row position to the timer window's
 * handleTimerItemClick, ignoring the view and the id.
 */
package com.telledex.punchback.blacklist;

import android.view.View;
import android.widget.AdapterView;

final class TimerItemClickListener implements AdapterView.OnItemClickListener {
    final EditTimerListWnd owner;

    TimerItemClickListener(EditTimerListWnd owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
            int position, long id) {
        this.owner.handleTimerItemClick(position);
    }
}
