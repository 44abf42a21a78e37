/*
 * Turns one train's seat availability into list rows, each pairing a seat class with its count.
 * The constructor reads the eleven *_num strings of a TrainItemDetailVo, drops any equal to "--"
 * and stores each remaining one as a "label,count" string in a fixed order. getView splits that
 * string at the comma to fill the two text views of an activity_zuowei row.
 */
package com.example.traffic.controller.train;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.TrainItemDetailVo;

import java.util.ArrayList;

public class PicketAdapter extends BaseAdapter {
	private TrainItemDetailVo trainItemDetail;
	private Context context;
	private ArrayList<String> list;

	public PicketAdapter(TrainItemDetailVo trainItemDetail, Context context) {
		this.trainItemDetail = trainItemDetail;
		this.context = context;
		// The order of the checks below fixes the on-screen order of the seat classes.
		list = new ArrayList<String>();
		String qt_num = trainItemDetail.getQt_num();
		String rw_num = trainItemDetail.getRw_num();
		String gr_num = trainItemDetail.getGr_num();
		String rz_num = trainItemDetail.getRz_num();
		String swz_num = trainItemDetail.getSwz_num();
		String tz_num = trainItemDetail.getTz_num();
		String wz_num = trainItemDetail.getWz_num();
		String yw_num = trainItemDetail.getYw_num();
		String yz_num = trainItemDetail.getYz_num();
		String ze_num = trainItemDetail.getZe_num();
		String zy_num = trainItemDetail.getZy_num();
		// "--" is the only value that removes a class. Every other value, a zero count included,
		// becomes a row. Each getter must return non-null because equals is called on it.
		if (!yz_num.equals("--")) {
			list.add("硬座," + yz_num);
		}
		if (!yw_num.equals("--")) {
			list.add("硬卧," + yw_num);
		}
		if (!tz_num.equals("--")) {
			list.add("特等座," + tz_num);
		}
		if (!rz_num.equals("--")) {
			list.add("软座," + rz_num);
		}
		if (!rw_num.equals("--")) {
			list.add("软卧," + rw_num);
		}
		if (!qt_num.equals("--")) {
			list.add("其他," + qt_num);
		}
		if (!gr_num.equals("--")) {
			list.add("高级软卧," + gr_num);
		}
		if (!swz_num.equals("--")) {
			list.add("商务座," + swz_num);
		}
		if (!zy_num.equals("--")) {
			list.add("一等座," + zy_num);
		}
		if (!ze_num.equals("--")) {
			list.add("二等座," + ze_num);
		}
		if (!wz_num.equals("--")) {
			list.add("无座," + wz_num);
		}

		// Logs the row count and contents at error level under the tag "tag".
		Log.e("tag", "list=" + list.size() + list.toString());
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
		// Rows have no identity of their own, so the position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds its ViewHolder in its tag, so findViewById runs only when a
		// new row is inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_zuowei, null);
			holder.zuowei = (TextView) convertView.findViewById(R.id.zuowei);
			holder.shuliang = (TextView) convertView.findViewById(R.id.shuliang);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For "硬座,120" the split gives the label "硬座" and the count "120". A count that contained
		// a comma would be cut at the first one.
		String[] s = list.get(position).split(",");
		holder.zuowei.setText(s[0]);
		holder.shuliang.setText(s[1]);
		return convertView;
	}

	class ViewHolder {
		TextView zuowei;
		TextView shuliang;
	}
}
