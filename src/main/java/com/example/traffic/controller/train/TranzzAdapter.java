/*
 * Shows the stops of one train, taken from the stop list of a TrainResultVoZZ, as rows of the
 * transearchzz_item layout. Each row gives the station number, name, arrival, departure and stop
 * time. Stops whose entry reports isSelect() are drawn in red and all others in black. The list is
 * read from the result object on each call, so rows follow any change to that list.
 */
package com.example.traffic.controller.train;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.TrainResultVoZZ;

public class TranzzAdapter extends BaseAdapter {

	TrainResultVoZZ trainResult;
	private LayoutInflater Inflater;
	private Context context;
	public TranzzAdapter(TrainResultVoZZ trainResult,Context context) {
		super();
		this.trainResult=trainResult;
		this.context=context;
		Inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Read afresh on each call, so the count always matches the current stop list.
		return trainResult.getTrainQujianList().size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the index returned by getItemId, this returns the stop bean itself.
		return  trainResult.getTrainQujianList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder=null;
		if (convertView==null) {
			convertView=Inflater.inflate(R.layout.transearchzz_item, null);
			holder=new Viewholder();
			holder.no=(TextView) convertView.findViewById(R.id.no);
			holder.name=(TextView) convertView.findViewById(R.id.name);
			holder.arrive_time=(TextView) convertView.findViewById(R.id.arrive_time);
			holder.start_time=(TextView) convertView.findViewById(R.id.start_time);
			holder.tingliu=(TextView) convertView.findViewById(R.id.tingliu);
			convertView.setTag(holder);
		}else{
			holder=(Viewholder) convertView.getTag();
		}
		holder.no.setText(trainResult.getTrainQujianList().get(position).getStation_no());
		holder.name.setText(trainResult.getTrainQujianList().get(position).getStation_name());
		holder.arrive_time.setText(trainResult.getTrainQujianList().get(position).getArrive_time());
		holder.start_time.setText(trainResult.getTrainQujianList().get(position).getStart_time());
		holder.tingliu.setText(trainResult.getTrainQujianList().get(position).getStopover_time());
		// 选中的站显示红色
		if (trainResult.getTrainQujianList().get(position).isSelect()) {
			holder.no.setTextColor(Color.RED);
			holder.name.setTextColor(Color.RED);
			holder.arrive_time.setTextColor(Color.RED);
			holder.start_time.setTextColor(Color.RED);
			holder.tingliu.setTextColor(Color.RED);
		}else{
			// 未选中的站显示黑色
			holder.no.setTextColor(Color.BLACK);
			holder.name.setTextColor(Color.BLACK);
			holder.arrive_time.setTextColor(Color.BLACK);
			holder.start_time.setTextColor(Color.BLACK);
			holder.tingliu.setTextColor(Color.BLACK);
		}
		return convertView;
	}
	
	/**
	 * Holds the five text views of a row so each bind skips findViewById.
	 */
	class Viewholder{
		public TextView no,name,arrive_time,
			start_time,
		    tingliu; 
	}
}
