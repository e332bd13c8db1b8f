/*
 * Adapter that shows one row per entry of two parallel arrays: an image resource id and a string
 * resource id for its label. It inflates image_text_item only when no recycled view is given. The
 * count comes from the image array, so the label array needs at least as many entries.
 */
package com.telledex.punchback.blockingops;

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

public class ImageTextAdapter extends BaseAdapter
{
	static private final String TAG = ImageTextAdapter.class.getSimpleName();
	
	private Context context = null;
	int [] imageIds = null;
	int [] labels = null;

	public ImageTextAdapter(Context context, int [] images, int [] texts)
	{
		this.context = context;		
		this.imageIds = images;
		this.labels = texts;
	}
	
	@Override
	public int getCount() 
	{
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the label's string resource id, boxed, not the label text.
		return labels[position];
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View menuItem = convertView;
		if (menuItem == null) 
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			menuItem = (RelativeLayout)inflater.inflate(LayoutIds.image_text_item, null);
		}
		
		// A new holder is built on every call, recycled view or not, and replaces the view's tag.
		final ImageTextViewHolder viewHolder = new ImageTextViewHolder(this);
		viewHolder.icon = (ImageView) menuItem.findViewById(ViewIds.item_icon);
		viewHolder.label = (TextView) menuItem.findViewById(ViewIds.item_label);
		menuItem.setTag(viewHolder);
		
		//fill in the image and text
		if (position < imageIds.length)
		{
			viewHolder.icon.setImageResource(imageIds[position]);
			viewHolder.label.setText(labels[position]);
			menuItem.getTag();
		}

		return menuItem;
	}	
}
