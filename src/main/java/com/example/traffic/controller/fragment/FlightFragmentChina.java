package com.example.traffic.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 国内机场：点击返回机场名 name 和三字码 name_code
 */
public class FlightFragmentChina extends AbstractFragment implements
		AdapterView.OnItemClickListener {

	private static final String[][] AIRPORTS = { { "北京首都", "PEK" },
			{ "上海虹桥", "SHA" }, { "上海浦东", "PVG" }, { "广州白云", "CAN" },
			{ "深圳宝安", "SZX" }, { "成都双流", "CTU" }, { "杭州萧山", "HGH" },
			{ "西安咸阳", "XIY" }, { "重庆江北", "CKG" }, { "昆明长水", "KMG" } };

	private List<String[]> shown = new ArrayList<String[]>();
	private ArrayAdapter<String> adapter;

	protected String[][] getAirports() {
		return AIRPORTS;
	}

	@Override
	public int getViewId() {
		return R.layout.fragment_flight;
	}

	@Override
	public void initView(View view) {
		EditText edit = getView(view, R.id.flight_edit);
		ListView listView = getView(view, R.id.flight);
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		filter("");
		edit.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				filter(s.toString().trim().toUpperCase());
			}
		});
	}

	// 按机场名或三字码过滤
	private void filter(String key) {
		shown.clear();
		adapter.clear();
		for (String[] airport : getAirports()) {
			if (airport[0].contains(key) || airport[1].contains(key)) {
				shown.add(airport);
				adapter.add(airport[0] + "  " + airport[1]);
			}
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("name", shown.get(position)[0]);
		data.putExtra("name_code", shown.get(position)[1]);
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}
}
