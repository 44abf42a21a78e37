/*
 * Lists train search results in a ListView, one row per item, reading every shown field from the
 * item's QueryLeftNewDTO. getView inflates a row once and caches its views in the nested holder
 * stored as the view's tag, so recycled rows skip the findViewById lookups. The list comes from
 * the constructor by reference and must not be null, since getCount calls size on it directly.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.TrainResultItemVo;

import java.util.ArrayList;

public class TrainResultAdapter extends BaseAdapter {
	private ArrayList<TrainResultItemVo> mList;
	private Context context;
	
	public TrainResultAdapter(ArrayList<TrainResultItemVo> mList, Context context) {
		super();
		this.mList = mList;
		this.context = context;
	}

	@Override
	public int getCount() {
		
		// The size is read on each call, so items added to the shared list appear after
		// notifyDataSetChanged.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null root the row's XML width and height are ignored, and the ListView gives
			// it default layout params instead.
			convertView = LayoutInflater.from(context).inflate(R.layout.train_result_item, null);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
			holder.startCity = (TextView) convertView.findViewById(R.id.start_city);
			holder.endCity = (TextView) convertView.findViewById(R.id.end_city);
			holder.trainNum = (TextView) convertView.findViewById(R.id.ceci);
			holder.duration = (TextView) convertView.findViewById(R.id.duration);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.spaceNum = (TextView) convertView.findViewById(R.id.space_num);
			convertView.setTag(holder);
		}else{
			// Recycled rows always come from this adapter, so the tag is the holder created in the
			// branch above.
			holder = (ViewHolder) convertView.getTag();
		}
		//赋值
		holder.startCity.setText(mList.get(position).getQueryLeftNewDTO().getFrom_station_name());
		holder.endTime.setText(mList.get(position).getQueryLeftNewDTO().getArrive_time());
		holder.startTime.setText(mList.get(position).getQueryLeftNewDTO().getStart_time());
		holder.endCity.setText(mList.get(position).getQueryLeftNewDTO().getTo_station_name());
		holder.trainNum.setText(mList.get(position).getQueryLeftNewDTO().getStation_train_code());//车次
		// The train data carries no price and no single seat count, so those two views repeat
		// startCity.
		holder.duration.setText(mList.get(position).getQueryLeftNewDTO().getLishi());
		holder.price.setText(mList.get(position).getQueryLeftNewDTO().getFrom_station_name());//价格
		holder.spaceNum.setText(mList.get(position).getQueryLeftNewDTO().getFrom_station_name());//座位数
		return convertView;
	}

	/**
	 * Plain field holder; as an inner class its private fields are reachable from getView.
	 */
	class ViewHolder{
		private TextView startTime;
		private TextView endTime;
		private TextView startCity;
		private TextView endCity;
		private TextView trainNum;
		private TextView duration;
		private TextView price;
		private TextView spaceNum;
	}
}
