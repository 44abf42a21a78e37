/*
 * Shows one row per WZInfoDetail in a ListView, copying six getter values into the text views.
 * getView inflates the row layout once and keeps its views in the nested holder set as the view's
 * tag, so recycled rows reuse them. The list comes from the constructor by reference and must not
 * be null, because getCount and getView use it without a check.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.WZInfoDetail;

import java.util.ArrayList;

public class WZAdapter extends BaseAdapter {
	
	private ArrayList<WZInfoDetail> mList;
	private Context context;
	
	public WZAdapter(Context context, ArrayList<WZInfoDetail> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The size is read on every call, so changes to the shared list show after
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
			// Inflating with a null root drops the row's XML layout params, so the ListView
			// applies its defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.illegal_detail_info,null);
			holder = new ViewHolder();
			holder.mScore = (TextView) convertView.findViewById(R.id.score);
			holder.mMoney = (TextView) convertView.findViewById(R.id.money);
			holder.mDepartment = (TextView) convertView.findViewById(R.id.department);
			holder.mAddress = (TextView) convertView.findViewById(R.id.wzaddress);
			holder.mWZBehave = (TextView) convertView.findViewById(R.id.wzbehave);
			holder.mWZTime = (TextView) convertView.findViewById(R.id.wztime);
			convertView.setTag(holder);
		}else{
			// Only rows built by this adapter are recycled here, so the tag is always this holder.
			holder = (ViewHolder) convertView.getTag();
		}
		//给控件赋值
		holder.mScore.setText(mList.get(position).getKffs());
		holder.mMoney.setText(mList.get(position).getKfje());
		holder.mDepartment.setText(mList.get(position).getFxjg());
		holder.mAddress.setText(mList.get(position).getWfdz());
		holder.mWZBehave.setText(mList.get(position).getWfxw());
		holder.mWZTime.setText(mList.get(position).getWfsj());
		return convertView;
	}

	class ViewHolder{
		private TextView mScore;//扣分
		private TextView mMoney;//金额
		private TextView mDepartment;//部门
		private TextView mAddress;//地址
		private TextView mWZBehave;//违章行为
		private TextView mWZTime;//时间
	}
	
	
}
