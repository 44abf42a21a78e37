/*
 * Shows province or city names from SSLKDbVo in city_item rows. At most one chosen row is marked
 * with a white background and blue text; the other rows get the default background and dark text.
 */
package com.example.traffic.controller.lukuang;

import android.content.Context;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.adapter.AbstractAdapter;
import com.example.traffic.model.bean.SSLKDbVo;

import java.util.List;

/**
 * 省份、城市列表的适配器，显示 SSLKDbVo 的名称；setPosition(position, 1) 标出选中的一行。
 */
public class ActivityCityAdapter extends AbstractAdapter<SSLKDbVo> {

	private Context context;
	/**
	 * -1 matches no row, since positions start at 0.
	 */
	private int position = -1;

	public ActivityCityAdapter(List<SSLKDbVo> list, Context context) {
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
