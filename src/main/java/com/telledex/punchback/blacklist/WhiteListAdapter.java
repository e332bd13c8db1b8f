/*
 * List adapter that renders the white-list window's whiteListEntries, reading the live list on
 * each call. Each row shows the name, then either the number or a private-number text, and an
 * optional icon.
 */
package com.telledex.punchback.blacklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telledex.punchback.R;

final class WhiteListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final EditWhiteListWnd owner;

    WhiteListAdapter(EditWhiteListWnd owner,
            Context context) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return this.owner.whiteListEntries.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.whiteListEntries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions themselves, so they shift after an entry is deleted.
        return position;
    }

    @Override
    public final View getView(int position, View convertView,
            ViewGroup parent) {
        View view = convertView;
        // The recycled row is reused when one is passed, and a new row is inflated only otherwise.
        if (view == null)
            view = this.inflater.inflate(R.layout.whitelist_list_item, parent,
                    false);
        TextView nameText = (TextView) view
                .findViewById(R.id.whitelist_name_text);
        TextView numberText = (TextView) view
                .findViewById(R.id.whitelist_number_text);
        ImageView iconView = (ImageView) view
                .findViewById(R.id.whitelist_icon);
        WhiteListEntry entry = (WhiteListEntry) this.owner.whiteListEntries
                .get(position);
        nameText.setText(entry.getName());
        // Only a hideNumber of exactly 1 hides the number; any other value shows it as stored.
        if (entry.getHideNumber() == 1)
            numberText.setText(R.string.private_number);
        else
            numberText.setText(entry.getNumber());
        // Only a showIcon of 1 shows the icon; a hidden icon takes no space.
        if (entry.getShowIcon() == 1)
            iconView.setVisibility(View.VISIBLE);
        else
            iconView.setVisibility(View.GONE);
        return view;
    }
}
