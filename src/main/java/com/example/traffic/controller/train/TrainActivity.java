/*
 * Screen that gathers a departure city, an arrival city and a date, or a train or flight number,
 * and then opens the matching search screen. The "value" extra picks train mode (0) or flight mode
 * (any other value). That choice sets the default city codes and labels, which picker screens
 * open, and which result screen the query goes to. The field type is switched by the two tab views
 * and decides whether the query button searches by station pair (1) or by number (2). City and
 * date pickers run for a result, and onActivityResult writes the returned name and code back into
 * the labels and the code fields that the query later sends.
 */
package com.example.traffic.controller.train;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.flight.FlightDetailActivity;
import com.example.traffic.controller.flight.FlightListActivity;
import com.example.traffic.controller.flight.SelectFlightActivity;
import com.example.traffic.model.util.AllCapTransformationMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TrainActivity extends AbstractActivity implements View.OnClickListener {

	private LinearLayout startCityLayout, toCityLayout, startDateLayout,
			trainNumLayout, stationLayout;
	/**
	 * Read once in onCreate. Every mode-dependent branch below checks it, so it must be set before
	 * initView runs.
	 */
	private int value;// 0为火车，其他为航班
	private EditText trainNum;// 车次或航班号
	private TextView startCity, toCity, startDate, trainNumTv, trainStationTv,
			startCityCheck, toCityCheck, inputNumCheck;
	private ImageButton changeBtn;// 转换按钮
	private Button searchBtn;// 查询按钮

	private String startCityStr, toCityStr;

	private static final int REQUEST_START_CITY = 11;// 出发城市
	private static final int REQUEST_TO_CITY = 12;// 到达城市
	private static final int REQUEST_START_DATE = 13;// 出发日期

	/**
	 * These codes are what the query sends as "from" and "to". They change only together with the
	 * shown city labels, through the swap button or a picker result, so each code stays paired
	 * with its label.
	 */
	private String StartCity_code = "BJP";// 出发城市编码
	private String ToCity_code = "SHH";// 到达城市编码
	private String FlightStartCity_code = "PEK";// 飞机出发城市
	private String FlightToCity_code = "SHA";// 飞机到达城市
	private String system_time;
	private int type = 1;// 1为查询余票，2为查询车次
	private String nextDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_layout);
		 // If the extra is missing, the default 0 applies, so the screen opens in train mode.
		 value = getIntent().getIntExtra("value",0);
		 if (value==0) {
			StartCity_code = "BJP";
			 ToCity_code = "SHH";
		} else {
			StartCity_code = "PEK";// 城市编号PEK
			ToCity_code = "SHA";// 城市编号SHA
		}
		// Called after value is set because initView picks its labels and hints from it.
		initView();
	}

	// 初始化view
	private void initView() {
		// Today's date in yyyy-MM-dd form becomes the default departure date shown, and the base
		// from which getNextDate counts.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		system_time = formatter.format(curDate);
		startCityLayout = (LinearLayout) findViewById(R.id.start_city_layout);
		toCityLayout = (LinearLayout) findViewById(R.id.to_city_layout);
		startDateLayout = (LinearLayout) findViewById(R.id.start_date_layout);
		trainNumLayout = (LinearLayout) findViewById(R.id.train_num_layout);
		stationLayout = (LinearLayout) findViewById(R.id.station_layout);
		trainNumTv = (TextView) findViewById(R.id.train_num);
		trainStationTv = (TextView) findViewById(R.id.train_station);
		startCity = (TextView) findViewById(R.id.start_city);
		toCity = (TextView) findViewById(R.id.to_city);
		trainNum = (EditText) findViewById(R.id.input_num);
		startDate = (TextView) findViewById(R.id.start_date);
		trainNum.setTransformationMethod(new AllCapTransformationMethod());
		startDate.setText(system_time);
		changeBtn = (ImageButton) findViewById(R.id.changCity);
		searchBtn = (Button) findViewById(R.id.query);
		
		startCityCheck = getView(R.id.start_city_chexck);
		toCityCheck = getView(R.id.to_city_chexck);
		inputNumCheck = getView(R.id.input_num_check);
		
		if (value==0) {
			startCity.setText("北京");// 默认北京
			toCity.setText("上海");// 到达上海
		} else {
			startCity.setText("北京首都");// 默认北京
			toCity.setText("上海虹桥");// 到达上海
		}
		

		trainNumTv.setOnClickListener(this);
		trainStationTv.setOnClickListener(this);
		startCityLayout.setOnClickListener(this);
		toCityLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		changeBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		
		if (value==0) {
			// mTitle comes from AbstractActivity. Only the words differ between the two modes; the
			// layout is the same.
			mTitle.setText("火车票查询");
			trainStationTv.setText("站站");
			trainNumTv.setText("车次");
			startCityCheck.setText("出发城市");
			toCityCheck.setText("到达城市");
			inputNumCheck.setText("车次");
			trainNum.setHint("如:D1");
		} else {
			mTitle.setText("- 航班 -");
			trainStationTv.setText("起降地");
			trainNumTv.setText("航班号");
			startCityCheck.setText("出发城市");
			toCityCheck.setText("到达城市");
			inputNumCheck.setText("航班号");
			trainNum.setHint("如:CZ9271");
		}
	}

	/**
	 * 获取当前日期的下一天
	 * 
	 * @return 下一天时间
	 */
	private String getNextDate() {
		// Parses system_time and adds one calendar day, so Calendar handles month and year
		// rollover, e.g. the last day of a month gives the first day of the next. If parsing
		// fails, the method returns whatever nextDate already held, which is null on a first call.
		String d = system_time;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dd;

			dd = df.parse(d);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dd);
			calendar.add(Calendar.DATE, 1);
			nextDate = df.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return nextDate;
	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click, but only the cases that start an activity fill it in.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 车站
		case R.id.train_station:
			// Station-pair tab: highlights this tab, shows the two city rows and hides the number
			// input, so the query searches by route.
			type = 1;// 1为查询余票
			trainNumTv.setTextColor(getResources().getColor(R.color.traffic_type));// 车次
			trainStationTv.setTextColor(getResources().getColor(
					R.color.color_white));// 站站
			trainStationTv.setBackgroundResource(R.drawable.train_left);
			trainNumTv.setBackgroundDrawable(null);
			stationLayout.setVisibility(View.VISIBLE);
			trainNumLayout.setVisibility(View.GONE);
			break;

		// 车次
		case R.id.train_num:
			// Number tab: the mirror image of the case above. It shows the number input, and the
			// query then searches by train or flight number.
			type = 2;// 2为查询车次
			trainStationTv.setTextColor(getResources().getColor(R.color.traffic_type));// 站站
			trainNumTv.setTextColor(getResources().getColor(R.color.color_white));// 车次
			trainNumTv.setBackgroundResource(R.drawable.train_right);
			trainStationTv.setBackgroundDrawable(null);
			stationLayout.setVisibility(View.GONE);
			trainNumLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.start_city_layout:// 出发城市
			if (value == 0) {
				intent.setClass(TrainActivity.this, SelectCityActivity.class);
			}  else {
				intent.setClass(TrainActivity.this, SelectFlightActivity.class);
			}
			// The request code tells onActivityResult which label and code to update. Both city
			// rows share the same picker for a given mode.
			startActivityForResult(intent, REQUEST_START_CITY);
			break;
		case R.id.to_city_layout:// 到达城市
			if (value == 0) {
				intent.setClass(TrainActivity.this, SelectCityActivity.class);
			}  else {
				intent.setClass(TrainActivity.this, SelectFlightActivity.class);
			}
			startActivityForResult(intent, REQUEST_TO_CITY);
			break;
		case R.id.changCity:// 切换起点终点
			startCityStr = startCity.getText().toString();
			toCityStr = toCity.getText().toString();
			startCity.setText(toCityStr);
			toCity.setText(startCityStr);
			// Codes are swapped along with the labels, so after a swap the query still sends the
			// code of each shown city.
			String middle = StartCity_code;
			StartCity_code = ToCity_code;
			ToCity_code = middle;
			break;
		case R.id.start_date_layout:// 出发日期
			intent.setClass(TrainActivity.this, SelectDateActivity.class);
			// The picker receives the date currently shown and the mode. Its result comes back
			// under REQUEST_START_DATE.
			intent.putExtra("trim_data", startDate.getText().toString());
			intent.putExtra("value",value);
			startActivityForResult(intent, REQUEST_START_DATE);
			break;
		case R.id.query:
			// Route search sends the date and both codes. Flight mode also sends a title made from
			// both labels, e.g. "北京首都-上海虹桥".
			if (type == 1) {// 查询余票

				intent.putExtra("type", type);
				intent.putExtra("time", startDate.getText().toString());
				intent.putExtra("from", StartCity_code);
				intent.putExtra("to", ToCity_code);
				if (value == 0) {
					intent.setClass(TrainActivity.this, SearchResultActivity.class);
					
				} else {
					intent.putExtra("title", startCity.getText() + "-"
							+ toCity.getText());// 标题
					intent.setClass(TrainActivity.this, FlightListActivity.class);
				}
				startActivity(intent);
			} else {// 查询车次
				// Number search: the intent is filled first but started only when the input is not
				// blank after trim. Whitespace-only input shows a toast instead. Train mode uses
				// the keys "checi"/"time" and flight mode uses "flightNo"/"date".
				intent.putExtra("type", type);// 2为查询车次
				if (value == 0) {
					intent.putExtra("checi", trainNum.getText().toString());
					intent.putExtra("time", startDate.getText().toString());
					intent.setClass(TrainActivity.this,
							SearchResultActivityZZ.class);
					if (trainNum.getText().toString().trim().equals("")) {
						showToastMessage("请输入车次");
					} else {
						startActivity(intent);
					}
				} else {
					intent.putExtra("flightNo", trainNum.getText().toString());
					intent.putExtra("date", startDate.getText().toString());
					intent.setClass(TrainActivity.this, FlightDetailActivity.class);
					if (trainNum.getText().toString().trim().equals("")) {
						showToastMessage("请输入航班号");
					} else {
						startActivity(intent);
					}
				}
				
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the labels and codes unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_START_CITY:
				// "name_code" becomes the code the next query sends, and "name" becomes the
				// visible label.
				StartCity_code = data.getStringExtra("name_code");
				Log.e("yrr", "StartCity_code="+StartCity_code);
				startCity.setText(data.getStringExtra("name"));
				
				break;
			case REQUEST_TO_CITY:
				ToCity_code = data.getStringExtra("name_code");
				toCity.setText(data.getStringExtra("name"));
				Log.e("yrr", "ToCity_code="+ToCity_code);
				break;
			case REQUEST_START_DATE:
				startDate.setText(data.getStringExtra("date"));
				break;
			default:
				break;
			}
		}
	}
}
