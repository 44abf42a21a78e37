/*
 * Holds the three text views of a third-type row for MyAdapterShouYe.
 */
package com.example.traffic.controller.adapter;

import android.widget.TextView;

class ViewHolder3 {
		TextView listview_item_tv1_type3;
		TextView listview_item_tv2_type3;
		TextView listview_item_tv3_type3;
}
