/*
 * Turns a list of train search results into rows of the transearch_item layout. It reuses recycled
 * rows through a Viewholder kept in each row's tag. Each row shows departure and arrival times,
 * the boarding and alighting stations, the train code, a "+N" day marker, one seat-availability
 * line, and icons for origin and terminus. getCount reads the list size, so the list passed in
 * must not be null.
 */
package com.example.traffic.controller.train;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.TrainItemDetailVo;

import java.util.ArrayList;

public class TranAdapter extends BaseAdapter {
	/**
	 * The caller's list reference is stored as given. Changes made to it appear once the adapter
	 * is told the data changed.
	 */
	ArrayList<TrainItemDetailVo> list;
	private LayoutInflater Inflater;
	private Context context;
	public TranAdapter(ArrayList<TrainItemDetailVo> list,Context context) {
		super();
		this.list=list;
		this.context=context;
		Inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size() ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the bean, so a caller that needs the row data must read it from
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder holder=null;
		// A fresh row is inflated and its child views cached in a holder. A recycled row gets its
		// holder back from the tag. Every field is rebound below, so no value is left over from an
		// earlier train.
		if (convertView==null) {
			convertView=Inflater.inflate(R.layout.transearch_item, null);
			holder=new Viewholder();
			holder.start_time=(TextView) convertView.findViewById(R.id.start_time);
			holder.start_station_name=(TextView) convertView.findViewById(R.id.start_station_name);
			holder.station_train_code=(TextView) convertView.findViewById(R.id.station_train_code);
			holder.arrive_time=(TextView) convertView.findViewById(R.id.arrive_time);
			holder.day_difference=(TextView) convertView.findViewById(R.id.day_difference);
			holder.end_station_name=(TextView) convertView.findViewById(R.id.end_station_name);
			holder.lishi=(TextView) convertView.findViewById(R.id.lishi);
			holder.ze_num=(TextView) convertView.findViewById(R.id.ze_num);
			holder.yesno=(TextView) convertView.findViewById(R.id.yesno);
			holder.image_start=(ImageView) convertView.findViewById(R.id.image_start);
			holder.image_end=(ImageView) convertView.findViewById(R.id.image_end);
			convertView.setTag(holder);
		}else{
			holder=(Viewholder) convertView.getTag();
		}
		holder.start_time.setText(list.get(position).getStart_time());
		holder.start_station_name.setText(list.get(position).getFrom_station_name());
		holder.station_train_code.setText(list.get(position).getStation_train_code());
		holder.arrive_time.setText(list.get(position).getArrive_time());
		// A day difference of "0" hides the marker but keeps its space (INVISIBLE). Any other
		// value, e.g. "1", is shown as "+1".
		if (list.get(position).getDay_difference().equals("0")) {
			holder.day_difference.setVisibility(View.INVISIBLE);
		} else {
			holder.day_difference.setText("+"+list.get(position).getDay_difference());
			holder.day_difference.setVisibility(View.VISIBLE);
		}
		
		holder.end_station_name.setText(list.get(position).getTo_station_name());
		holder.lishi.setText(list.get(position).getLishi());
		String canWebBuy = list.get(position).getCanWebBuy();
		// Only the first seat class not marked "--" is shown, checked in the order below. If every
		// class is "--", or canWebBuy is neither "Y" nor "N", yesno stays empty.
		holder.yesno.setText("");
		if (canWebBuy.equals("Y")) {// 表示可以网络预订
			if (!list.get(position).getYz_num().equals("--")) {// 硬座
				holder.yesno.setText("硬座   "+list.get(position).getYz_num());
			} else if(!list.get(position).getYw_num().equals("--")) {// 硬卧
				holder.yesno.setText("硬卧   "+list.get(position).getYw_num());
			} else if(!list.get(position).getTz_num().equals("--")) {// 特等座
				holder.yesno.setText("特等座   "+list.get(position).getTz_num());
			} else if(!list.get(position).getRz_num().equals("--")) {// 软座
				holder.yesno.setText("软座   "+list.get(position).getRz_num());
			} else if(!list.get(position).getRw_num().equals("--")) {// 软卧
				holder.yesno.setText("软卧   "+list.get(position).getRw_num());
			} else if(!list.get(position).getGr_num().equals("--")) {// 高级软卧
				holder.yesno.setText("高级软卧   "+list.get(position).getGr_num());
			} else if(!list.get(position).getZe_num().equals("--")) {// 二等座
				holder.yesno.setText("二等座   "+list.get(position).getZe_num());
			} else if(!list.get(position).getZy_num().equals("--")) {// 一等座
				holder.yesno.setText("一等座   "+list.get(position).getZy_num());
			} else if(!list.get(position).getSwz_num().equals("--")) {// 商务座
				holder.yesno.setText("商务座   "+list.get(position).getSwz_num());
			} else if(!list.get(position).getWz_num().equals("--")) {// 无座
				holder.yesno.setText("无座   "+list.get(position).getWz_num());
			}
		} else if(canWebBuy.equals("N")) {
			// "N" always shows this fixed text, whatever the seat counts hold.
			holder.yesno.setText("无座   无");
		}
		// The start icon marks a row whose boarding station is the origin, and the end icon one
		// whose alighting station is the terminus; other rows get the plain mark back, so a
		// recycled row keeps neither from an earlier train.
		String start_station_name=list.get(position).getStart_station_name();
		String from_station_name=	list.get(position).getFrom_station_name();
		String end_station_name=list.get(position).getEnd_station_name();
		String to_station_name=list.get(position).getTo_station_name();
		//始发
		if (start_station_name.equals(from_station_name)) {
			holder.image_start.setBackgroundResource(R.drawable.trainstart);
		} else {
			holder.image_start.setBackgroundResource(R.color.color_cc);
		}
		
		//终点
				if (to_station_name.equals(end_station_name)) {
					holder.image_end.setBackgroundResource(R.drawable.trainend);
				} else {
					holder.image_end.setBackgroundResource(R.color.color_cc);
				}
		return convertView;
	}
	/**
	 * Caches a row's child views so findViewById runs once per inflated row, not on every bind.
	 */
	class Viewholder{
	public TextView start_time,
		  start_station_name,
		  station_train_code,
		  arrive_time,
		  day_difference,
		  end_station_name,
		  lishi,
		  yesno,
	      ze_num;
	public ImageView image_start,image_end;
	}
}
