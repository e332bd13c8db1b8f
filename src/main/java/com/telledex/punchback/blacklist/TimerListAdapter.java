/*
 * List adapter that shows the timer window's timerEntries, reading the live list on every call so
 * rows follow changes once the list is refreshed. Each row shows a 12-hour time range and the days
 * string.
 */
package com.telledex.punchback.blacklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telledex.punchback.R;

final class TimerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final EditTimerListWnd owner;

    TimerListAdapter(EditTimerListWnd owner,
            Context context) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.owner.timerEntries.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.timerEntries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are just the positions, so they shift whenever an earlier entry is removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        // A recycled row view is reused when one is given, and a new row is inflated only when
        // none is.
        View view = convertView;
        if (view == null)
            view = this.inflater.inflate(R.layout.timer_list_item, parent,
                    false);
        TextView timeText = (TextView) view.findViewById(R.id.timer_time_text);
        TextView daysText = (TextView) view.findViewById(R.id.timer_days_text);
        TimerEntry entry = (TimerEntry) this.owner.timerEntries.get(position);
        // Hours above 12 lose 12, hour 0 shows as 12, and 12 or more counts as pm, so hour 13
        // shows as 1 pm, hour 12 as 12 pm and hour 0 as 12 am. Minutes take two digits.
        int startHour = entry.getStartHour();
        int endHour = entry.getEndHour();
        // Shown in 12-hour form
        String start = (startHour % 12 == 0 ? 12 : startHour % 12) + ":"
                + String.format("%02d", entry.getStartMinute()) + (startHour >= 12 ? " pm" : " am");
        // For example, start 0:05 with end 13:30 is shown as 12:05 am - 1:30 pm.
        timeText.setText(start + " - " + (endHour % 12 == 0 ? 12 : endHour % 12) + ":"
                + String.format("%02d", entry.getEndMinute()) + (endHour >= 12 ? " pm" : " am"));
        daysText.setText(entry.getDays());
        return view;
    }
}
