package com.example.traffic.controller.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnebex.traffic.R;

import java.util.ArrayList;

/**
 * 车次详情里的经停站列表。
 */
public class TranCheCiAdapter extends BaseAdapter {
	private ArrayList<TrainItemDetailVo01> list;
	private LayoutInflater inflater;

	public TranCheCiAdapter(ArrayList<TrainItemDetailVo01> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.transearchzz_item, null);
		}
		TrainItemDetailVo01 item = list.get(position);
		((TextView) convertView.findViewById(R.id.no)).setText(item.getStation_no());
		((TextView) convertView.findViewById(R.id.name)).setText(item.getStation_name());
		((TextView) convertView.findViewById(R.id.arrive_time)).setText(item.getArrive_time());
		((TextView) convertView.findViewById(R.id.start_time)).setText(item.getStart_time());
		((TextView) convertView.findViewById(R.id.tingliu)).setText(item.getStopover_time());
		return convertView;
	}
}
