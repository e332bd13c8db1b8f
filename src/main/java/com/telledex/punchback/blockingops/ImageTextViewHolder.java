/*
 * Keeps the icon and label views found in one row, with a reference to the adapter that built it.
 */
package com.telledex.punchback.blockingops;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextViewHolder {
  ImageView icon;
  TextView label;
  final ImageTextAdapter adapter;
  
  ImageTextViewHolder(ImageTextAdapter imagetextadapter)
  {
    adapter = imagetextadapter;
  }
}
