/*
 * Shows a two-level picker of provinces and cities and returns the chosen city name to the caller
 * with RESULT_OK. GetCityThread loads every row from the local chinatransport.db, first copying it
 * from assets if it is absent, and then posts message 0. The handler, running on the main thread,
 * splits the rows into provinces and cities and groups the cities under provinces. It then fills
 * both lists with the first province selected. Tapping a province swaps in that province's city
 * list, and tapping a city ends the activity.
 */
package com.example.traffic.controller.wz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.adapter.WZCityAdapter;
import com.example.traffic.model.bean.WZAllCityVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

public class WZCityActivity extends AbstractActivity {
	private WZCityAdapter mAdapter;
	private ListView provinceLv;
	private ListView cityLv;
	private List<WZAllCityVo> mList;
	private ArrayList<WZAllCityVo> mProvinceList;
	private ArrayList<WZAllCityVo> mCityList;
	/**
	 * Maps each province name to its cities. The handler builds it once, and the province click
	 * listener reads from it.
	 */
	private Map<String, ArrayList<WZAllCityVo>> mCityMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wz_city);
		init();
		// The thread starts after init so the lists and views that the handler fills already
		// exist.
		new GetCityThread().start();
	}

	public void init() {
		mTitle.setText(getString(R.string.city));
		provinceLv = (ListView) findViewById(R.id.province);
		cityLv = (ListView) findViewById(R.id.city);
		mList = new ArrayList<WZAllCityVo>();
		mProvinceList = new ArrayList<WZAllCityVo>();
		mCityList = new ArrayList<WZAllCityVo>();
		mCityMap = new HashMap<String, ArrayList<WZAllCityVo>>();
		provinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Setting the same adapter again makes the list redraw with the new selection
				// marked. Before the handler has run there are no province rows to tap, so
				// mAdapter is set by the time this listener fires.
				mAdapter.setPosition(position, 1);
				provinceLv.setAdapter(mAdapter);
				provinceLv.setSelection(position);
				mCityList = mCityMap.get(mProvinceList.get(position).getName());
				cityLv.setAdapter(new WZCityAdapter(mCityList,
						WZCityActivity.this));
			}
		});

		cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// mCityList here is the list for the currently selected province, so position indexes
				// into what cityLv shows.
				intent.putExtra("city", mCityList.get(position).getName());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	class GetCityThread extends Thread {
		@SuppressLint("SdCardPath")
		@Override
		public void run() {
			super.run();
			if (ReadCityFromDb.isExist()) {
				FinalDb db = FinalDb.create(WZCityActivity.this,
						"/data/data/com.melnebex.traffic/databases/",
						"chinatransport.db");
				// mList is assigned on the worker thread; the handler reads it only after the
				// message sent at the end of run.
				mList = db.findAll(WZAllCityVo.class);
			} else {
				boolean flag = ReadCityFromDb.copyFileFromAssetsToFile(
						WZCityActivity.this, "chinatransport.db",
						"/data/data/com.melnebex.traffic/databases");
				if (flag) {
					FinalDb db = FinalDb.create(WZCityActivity.this,
							"/data/data/com.melnebex.traffic/databases/",
							"chinatransport.db");
					mList = db.findAll(WZAllCityVo.class);
				} else {
					// Called from a worker thread, so the Toast is shown on the UI thread; the
					// message is still sent afterwards with mList left empty.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(WZCityActivity.this, "没有查询到数据",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
			handler.sendEmptyMessage(0);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// level "1" marks a province, everything else is a city
				for (int i = 0; i < mList.size(); i++) {
					if (mList.get(i).getLevel().equals("1")) {
						mProvinceList.add(mList.get(i));
					} else
						mCityList.add(mList.get(i));
				}
				// cities belong to the province sharing the first two digits of the number
				for (int i = 0; i < mProvinceList.size(); i++) {
					ArrayList<WZAllCityVo> list = new ArrayList<WZAllCityVo>();
					for (int j = 0; j < mCityList.size(); j++) {
						// For example, a province numbered "320000" collects a city numbered
						// "320100" because both start with "32". Every number must have at least
						// two characters for substring to work.
						if (mProvinceList.get(i).getNumber().substring(0, 2)
								.equals(mCityList.get(j).getNumber()
										.substring(0, 2))) {
							list.add(mCityList.get(j));
						}
						mCityMap.put(mProvinceList.get(i).getName(), list);
					}
				}
				// With no provinces (the copy failed) the lists stay empty.
				if (mProvinceList.isEmpty()) {
					break;
				}
				mAdapter = new WZCityAdapter(mProvinceList,
						WZCityActivity.this);
				// Preselects the first province.
				mAdapter.setPosition(0, 1);
				provinceLv.setAdapter(mAdapter);
				mCityList = mCityMap.get(mProvinceList.get(0).getName());
				cityLv.setAdapter(new WZCityAdapter(mCityList,
						WZCityActivity.this));
				break;
			}
		}

	};
}
