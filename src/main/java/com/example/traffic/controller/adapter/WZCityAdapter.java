/*
 * Shows province or city names from WZAllCityVo in city_item rows. At most one chosen row is
 * marked with a white background and blue text; the other rows get the default background and dark
 * text.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.WZAllCityVo;

import java.util.List;

/**
 * 违章城市选择的省份/城市列表，显示名称；setPosition(position, 1) 标出选中的一行。
 */
public class WZCityAdapter extends AbstractAdapter<WZAllCityVo> {

	private Context context;
	/**
	 * -1 matches no row, since positions start at 0.
	 */
	private int position = -1;

	public WZCityAdapter(List<WZAllCityVo> list, Context context) {
		super(context, R.layout.city_item);
		this.context = context;
		addItems(list);
	}

	public void setPosition(int position, int state) {
		this.position = position;
		// Redraws the visible rows so the old highlight is cleared too.
		notifyDataSetChanged();
	}

	@Override
	public void setData(MyViewHolder holder, int position) {
		TextView tv = (TextView) holder.findView(R.id.city_item);
		tv.setText(getItem(position).getName());
		// Colours are set in both cases because recycled rows carry the previous row's colours.
		boolean chosen = position == this.position;
		tv.setBackgroundColor(context.getResources().getColor(chosen ? R.color.color_white : R.color.background));
		tv.setTextColor(context.getResources().getColor(chosen ? R.color.color_title_blue : R.color.color_33));
	}
}
