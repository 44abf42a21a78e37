/*
 * Shows a fixed airport list, one row per airport as "name  code". A tap returns the chosen
 * airport's name and code to the calling activity with RESULT_OK and finishes it. Subclasses swap
 * the list by overriding getAirports.
 */
package com.example.traffic.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractFragment;

/**
 * 国内机场：点击返回机场名 name 和三字码 name_code
 */
public class FlightFragmentChina extends AbstractFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Each entry is {name, three-letter code}.
	 */
	private static final String[][] AIRPORTS = { { "北京首都", "PEK" },
			{ "上海虹桥", "SHA" }, { "上海浦东", "PVG" }, { "广州白云", "CAN" },
			{ "深圳宝安", "SZX" }, { "成都双流", "CTU" }, { "杭州萧山", "HGH" },
			{ "西安咸阳", "XIY" }, { "重庆江北", "CKG" }, { "昆明长水", "KMG" } };

	/**
	 * Every read goes through this method, so an override replaces the list for both the rows and
	 * the result.
	 */
	protected String[][] getAirports() {
		return AIRPORTS;
	}

	@Override
	public int getViewId() {
		return R.layout.fragment_flight;
	}

	@Override
	public void initView(View view) {
		ListView listView = getView(view, R.id.flight);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1);
		// Rows are added in array order, so the list position equals the array index used in
		// onItemClick.
		for (String[] airport : getAirports()) {
			adapter.add(airport[0] + "  " + airport[1]);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("name", getAirports()[position][0]);
		data.putExtra("name_code", getAirports()[position][1]);
		// The result is set before finish, so the caller's onActivityResult receives it.
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}
}
