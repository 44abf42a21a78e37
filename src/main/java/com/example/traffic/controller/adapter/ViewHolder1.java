/*
 * Holds the four views of a single-image row, found once when MyAdapterShouYe inflates it.
 */
package com.example.traffic.controller.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder1 {
		TextView listview_item_Title;
		ImageView listview_item_Image;
		TextView listview_item_Time;
		TextView listview_item_comments;
}
