/*
 * Lets the user pick a province and then a city from a bundled SQLite table, and returns the
 * city's name and number and the province number to the caller as an activity result. onCreate
 * sets up the two lists and starts CityThread, which loads every row off the main thread. If the
 * database is not yet on disk, the thread first copies it out of assets. The thread then sends
 * message 0 to the handler. On the main thread, the handler splits rows by level, groups cities
 * under provinces by number prefix and fills both lists, sharing mCityList and mProvinceId with
 * the click listeners.
 */
package com.example.traffic.controller.lukuang;

import android.annotation.SuppressLint;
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
import com.example.traffic.controller.wz.ReadCityFromDb;
import com.example.traffic.model.bean.SSLKDbVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 
 *类名: ActivityCity
 * @description 城市代码表
 */
public class ActivityCity extends AbstractActivity {

	private ListView provinceLv, cityLv;
	private List<SSLKDbVo> mList;
	private ArrayList<SSLKDbVo> mProvinceList;
	private ArrayList<SSLKDbVo> mCityList;
	/**
	 * Keyed by province name; each value holds the level-2 rows whose number starts with the same
	 * two characters as that province's number.
	 */
	private Map<String, ArrayList<SSLKDbVo>> mCityMap;
	private ActivityCityAdapter mAdapter;
	/**
	 * Number of the selected province, sent back with the chosen city.
	 */
	private String mProvinceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wz_city);
		init();
		// Must come after init, because the handler fills the lists and map that init creates.
		new CityThread().start();
	}

	public void init() {
		mTitle.setText("城市选择");
		provinceLv = (ListView) findViewById(R.id.province);
		cityLv = (ListView) findViewById(R.id.city);
		mList = new ArrayList<SSLKDbVo>();
		mProvinceList = new ArrayList<SSLKDbVo>();
		mCityList = new ArrayList<SSLKDbVo>();
		mCityMap = new HashMap<String, ArrayList<SSLKDbVo>>();

		provinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mAdapter.setPosition(position, 1);
				provinceLv.setAdapter(mAdapter);

				// Replaces mCityList with the clicked province's group, so later city clicks index
				// into the list now shown.
				mCityList = mCityMap.get(mProvinceList.get(position).getName());
				mProvinceId = mProvinceList.get(position).getNumber();
				cityLv.setAdapter(new ActivityCityAdapter(mCityList, ActivityCity.this));
			}
		});

		cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();

				intent.putExtra("city", mCityList.get(position).getName());
				intent.putExtra("number", mCityList.get(position).getNumber());
				intent.putExtra("provinceId", mProvinceId);
				intent.setClass(ActivityCity.this, ActivitySSLK.class);
				// The class set on the intent launches nothing here; the intent only carries the
				// extras back to the activity that started this one for a result.
				setResult(RESULT_OK, intent);

				finish();
			}

		});
	}

	@SuppressLint("SdCardPath")
	class CityThread extends Thread {

		@Override
		public void run() {
			super.run();
			FinalDb db;
			boolean flag;
			/* 如果数据库已存在 则直接调取省份分类表中的数据 */
			if (ReadCityFromDb.isExist()) {
				db = FinalDb.create(ActivityCity.this, "/data/data/com.melnebex.traffic/databases/", "chinatransport.db");
				mList = db.findAll(SSLKDbVo.class);
			}
			/* 如果数据库不存在 则先将db文件从assets文件夹复制到指定的文件夹，之后查询数据，否则提示未查询到城市 */
			else {
				flag = ReadCityFromDb.copyFileFromAssetsToFile(ActivityCity.this, "chinatransport.db", "/data/data/com.melnebex.traffic/databases");
				if (flag) {
					db = FinalDb.create(ActivityCity.this, "/data/data/com.melnebex.traffic/databases/", "chinatransport.db");
					mList = db.findAll(SSLKDbVo.class);
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ActivityCity.this, "未查询到城市", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
			// Sent on every path, including a failed copy, in which case mList is still the empty
			// list from init.
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch the views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				int i;
				// Level "1" rows are provinces and level "2" rows are cities; any other level is
				// dropped, and at this point mCityList collects every city.
				for (i = 0; i < mList.size(); i++) {
					if (mList.get(i).getLevel().equals("1")) {
						mProvinceList.add(mList.get(i));
					} else if (mList.get(i).getLevel().equals("2")) {
						mCityList.add(mList.get(i));
					}
				}

				for (i = 0; i < mProvinceList.size(); i++) {
					ArrayList<SSLKDbVo> list = new ArrayList<SSLKDbVo>();
					for (int j = 0; j < mCityList.size(); j++) {
						// For example, a province numbered 110000 and a city numbered 110100 share
						// the prefix 11, so that city is grouped under that province.
						if (mProvinceList.get(i).getNumber().substring(0, 2).equals(mCityList.get(j).getNumber().substring(0, 2))) {
							list.add(mCityList.get(j));
						}
						mCityMap.put(mProvinceList.get(i).getName(), list);
					}
				}

				// With no provinces, both lists stay without adapters and the first-province
				// defaults below are skipped.
				if (mProvinceList.isEmpty()) {
					break;
				}
				mAdapter = new ActivityCityAdapter(mProvinceList, ActivityCity.this);
				mAdapter.setPosition(0, 1);
				provinceLv.setAdapter(mAdapter);
				// Selects the first province by default, so mCityList now holds only its cities,
				// and city clicks index into this list and return its number.
				mCityList = mCityMap.get(mProvinceList.get(0).getName());
				mProvinceId = mProvinceList.get(0).getNumber();
				cityLv.setAdapter(new ActivityCityAdapter(mCityList, ActivityCity.this));
				break;
			}
		};
	};
}
