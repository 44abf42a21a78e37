/*
 * Binds a list of stops to rows of transearchzz_item. The constructor hands the whole list to the
 * base adapter, and setData fills one row's five text views from the stop at that position.
 */
package com.example.traffic.controller.train;

import android.content.Context;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.adapter.AbstractAdapter;

import java.util.ArrayList;

/**
 * 车次详情里的经停站列表。
 */
public class TranCheCiAdapter extends AbstractAdapter<TrainItemDetailVo01> {

	public TranCheCiAdapter(ArrayList<TrainItemDetailVo01> list, Context context) {
		super(context, R.layout.transearchzz_item);
		addItems(list);
	}

	@Override
	public void setData(MyViewHolder holder, int position) {
		// The item is the one added through addItems at this position.
		TrainItemDetailVo01 item = getItem(position);
		((TextView) holder.findView(R.id.no)).setText(item.getStation_no());
		((TextView) holder.findView(R.id.name)).setText(item.getStation_name());
		((TextView) holder.findView(R.id.arrive_time)).setText(item.getArrive_time());
		((TextView) holder.findView(R.id.start_time)).setText(item.getStart_time());
		((TextView) holder.findView(R.id.tingliu)).setText(item.getStopover_time());
	}
}
