/*
 * Fills flight rows from FlightList.ResultEntity: company and flight number, departure and arrival
 * airports each followed by its terminal, planned departure and arrival clock times, and flight
 * state.
 */
package com.example.traffic.controller.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.model.bean.FlightList;

/**
 * 航班列表适配器
 */
public class FlightListAdapter extends AbstractAdapter<FlightList.ResultEntity> {

	public FlightListAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	public void setData(MyViewHolder holder, int position) {
		FlightList.ResultEntity entity = getItem(position);
		((TextView) holder.findView(R.id.flight_item_start_conpany)).setText(entity.getFlightCompany());
		((TextView) holder.findView(R.id.flight_item_end_conpany)).setText(entity.getFlightNo());
		((TextView) holder.findView(R.id.flight_item_start_station)).setText(entity.getFlightDepAirport()
				+ entity.getFlightHTerminal());
		((TextView) holder.findView(R.id.flight_item_end_station)).setText(entity.getFlightArrAirport()
				+ entity.getFlightTerminal());
		((TextView) holder.findView(R.id.flight_item_start_time)).setText(getTime(entity.getFlightDeptimePlanDate()));
		((TextView) holder.findView(R.id.flight_item_end_time)).setText(getTime(entity.getFlightArrtimePlanDate()));
		((TextView) holder.findView(R.id.flight_static)).setText(entity.getFlightState());
	}

	// "yyyy-MM-dd HH:mm:ss" 取 HH:mm
	private String getTime(String date) {
		// Expects a space before the time and at least five characters after it. For example, "...
		// 08:30:00" gives "08:30". Other input throws an index exception, and null throws a
		// NullPointerException.
		return date.split(" ")[1].substring(0, 5);
	}
}
