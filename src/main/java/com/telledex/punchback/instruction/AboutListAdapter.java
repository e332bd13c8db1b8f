/*
 * Supplies the rows of a list: each element of the given list is cast to AboutItem and shown in a
 * newly inflated row with its title and message. A next icon on the row is shown or hidden from a
 * boolean preference of the owning AboutWnd, keyed by the item's title. Only the list reference is
 * kept, so the row count follows whatever the caller later puts in that list.
 */
package com.telledex.punchback.instruction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telledex.punchback.res.LayoutIds;
import com.telledex.punchback.res.ViewIds;

import java.util.ArrayList;

/**
 * This class provides the information to be displayed in the list of the about 
 * screen
 * 
 */
final class AboutListAdapter extends BaseAdapter {

	/**
	 * Read only for its preferences, which decide the icon of each row.
	 */
	final AboutWnd owner;

	/**
	 * Raw list; every element must be an AboutItem or getView fails on the cast.
	 */
	private ArrayList items;

	Context context;	
	
	public AboutListAdapter(AboutWnd owner, ArrayList items, Context context) {
		this.owner = owner;
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0L;
	}

	
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		AboutItem item = (AboutItem) items.get(position);
		// A new row is inflated on every call and convertView is never reused; with a null parent
		// the root layout parameters of the row layout are not applied.
		RelativeLayout v = (RelativeLayout)((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				LayoutIds.guideListItem, null);
		final String title = item.getTitle();
		final String message = item.getMessage();
		
		TextView tvTitle = (TextView)v.findViewById(ViewIds.listItemTitle);
		TextView tvMessage = (TextView)v.findViewById(ViewIds.listItemMessage);
		ImageView ivNext = (ImageView)v.findViewById(ViewIds.listItemNextIcon);
		
		// With a null title no preference is read and the icon keeps the visibility given in the
		// layout; otherwise a stored true shows it, and false or a missing key hides it.
		if (title != null) {
			if (owner.preferences.getBoolean(title, false))
				ivNext.setVisibility(View.VISIBLE);
			else
				ivNext.setVisibility(View.GONE);
		}
		
		tvTitle.setText(title);
		tvMessage.setText(message);

		return v;
	}
	
}
