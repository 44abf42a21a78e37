/*
 * Shows the trains that run between two station codes on one date, taken from the launching
 * Intent, by querying a remote service. onCreate calls initView to read the extras and set up the
 * list, then calls getMessage to send the request. When no "time" extra is given, the day after
 * today is used both in the date header and as the train_date parameter. The success callback
 * turns each element of the response's data array into a TrainItemDetailVo, appends it to the list
 * field and binds that list to a new TranAdapter. Tapping a row sends the matching item to
 * DetailsActivity inside a Bundle.
 */
package com.example.traffic.controller.train;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.TrainItemDetailVo;
import com.example.traffic.model.util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends AbstractActivity {

	private ProgressDialog dialog;
	private FinalHttp fh;
	private TranAdapter adapter;

	private String StartCity_code;
	private String ToCity_code;
	private String Time;
	/**
	 * Today's date as yyyy-MM-dd, set in initView; getNextDate parses this field, so initView must
	 * set it before any call to getNextDate.
	 */
	private String system_time;
	/**
	 * Written only by getNextDate; it keeps its previous value, null on the first call, if parsing
	 * fails.
	 */
	private String nextDate;
	private TextView cur_date;

	private ListView listView;

	TrainItemDetailVo list2 = new TrainItemDetailVo();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		this.initView();
		// The order matters: initView fills the station codes, Time and system_time, which
		// getMessage reads to build the query.
		this.getMessage();
	}

	public void initView() {
		Intent intent = this.getIntent();
		this.StartCity_code = intent.getStringExtra("from");
		this.ToCity_code = intent.getStringExtra("to");
		this.Time = intent.getStringExtra("time");
		mTitle.setText(R.string.train);
		this.cur_date = (TextView) this.findViewById(R.id.cur_date);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		this.system_time = formatter.format(curDate);
		String tomoData = this.getNextDate();

		// A date passed in by the caller wins; otherwise the header shows tomorrow's date,
		// matching the train_date that getMessage sends in that case.
		if (this.Time != null) {
			this.cur_date.setText(this.Time);
		} else {
			this.cur_date.setText(tomoData);
		}

		listView = (ListView) findViewById(R.id.search_list);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the same ArrayList that was handed to the adapter, so the
				// tapped row and the item sent on always match.
				TrainItemDetailVo trainItemDetail = list.get(position);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The receiver must read the item from the "bundle" extra under the key
				// "trainItemDetail"; putSerializable needs TrainItemDetailVo to be Serializable.
				bundle.putSerializable("trainItemDetail", trainItemDetail);
				intent.putExtra("bundle", bundle);
				intent.setClass(SearchResultActivity.this, DetailsActivity.class);
				startActivity(intent);
			}
		});
	}

	// 下一日的日期
	private String getNextDate() {
		String d = this.system_time;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dd = df.parse(d);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dd);
			// Calendar.add carries the overflow, so the last day of a month becomes the first of
			// the next month, and the last day of the year becomes the first of the next year.
			calendar.add(Calendar.DAY_OF_MONTH, +1);
			this.nextDate = df.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return this.nextDate;
	}

	// 获取车次列表信息
	ArrayList<TrainItemDetailVo> list = new ArrayList<TrainItemDetailVo>();

	/**
	 * Sends the train_date value the same way initView picked it: the given Time if present, else
	 * tomorrow.
	 */
	private void getMessage() {
		String tomoData = this.getNextDate();
		AjaxParams param = new AjaxParams();
		param.put("from_sta_code", this.StartCity_code);
		param.put("to_sta_code", this.ToCity_code);
		if (this.Time == null) {
			param.put("train_date", tomoData);
		} else {
			param.put("train_date", this.Time);
		}

		this.fh = new FinalHttp();
		// The request goes to the "queryTrainByFromTo" action with the encoded parameters; the
		// callbacks below run after the response arrives.
		this.fh.get(Constants.getParamsUrl("queryTrainByFromTo", param.getParamString()), new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The dialog was created in onStart, which runs before the request completes, so
				// it exists here.
				SearchResultActivity.this.dialog.dismiss();
				Toast.makeText(SearchResultActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
				// The progress dialog is shown for the length of the request and is dismissed in
				// both onSuccess and onFailure.
				SearchResultActivity.this.dialog = new ProgressDialog(SearchResultActivity.this);
				SearchResultActivity.this.dialog.setMessage("拼命加载中,请稍后！");
				SearchResultActivity.this.dialog.show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

				SearchResultActivity.this.dialog.dismiss();
				if (t != null) {
					try {
						// Only a "code" of "0000" counts as success; any other code shows a
						// failure toast, and a missing "code" key throws JSONException, which is
						// handled below.
						if (new JSONObject(t.toString()).getString("code").equals("0000")) {
							JSONArray trains = new JSONObject(t.toString()).getJSONArray("data");
							for (int i = 0; i < trains.length(); i++) {
								// Each element wraps its fields in a queryLeftNewDTO object; get
								// throws JSONException for a missing key, which ends the loop and
								// shows the failure toast.
								JSONObject dto = new JSONObject(trains.get(i).toString()).getJSONObject("queryLeftNewDTO");
								TrainItemDetailVo trainVo = new TrainItemDetailVo();
								trainVo.setTrain_no((String) dto.get("train_no"));
								trainVo.setStation_train_code((String) dto.get("station_train_code"));
								trainVo.setStart_station_telecode((String) dto.get("start_station_telecode"));
								trainVo.setStart_station_name((String) dto.get("start_station_name"));
								trainVo.setEnd_station_telecode((String) dto.get("end_station_telecode"));
								trainVo.setEnd_station_name((String) dto.get("end_station_name"));
								trainVo.setFrom_station_telecode((String) dto.get("from_station_telecode"));
								trainVo.setFrom_station_name((String) dto.get("from_station_name"));
								trainVo.setTo_station_telecode((String) dto.get("to_station_telecode"));
								trainVo.setTo_station_name((String) dto.get("to_station_name"));
								trainVo.setStart_time((String) dto.get("start_time"));
								trainVo.setArrive_time((String) dto.get("arrive_time"));
								trainVo.setDay_difference((String) dto.get("day_difference"));
								trainVo.setStart_train_date((String) dto.get("start_train_date"));
								trainVo.setFrom_station_no((String) dto.get("from_station_no"));
								trainVo.setTo_station_no((String) dto.get("to_station_no"));
								trainVo.setLishi((String) dto.get("lishi"));
								trainVo.setCanWebBuy((String) dto.get("canWebBuy"));

								// The seat-count fields are copied as the strings the service
								// returns, with no conversion to numbers.
								trainVo.setGr_num((String) dto.get("gr_num"));
								trainVo.setQt_num((String) dto.get("qt_num"));
								trainVo.setRw_num((String) dto.get("rw_num"));
								trainVo.setRz_num((String) dto.get("rz_num"));
								trainVo.setTz_num((String) dto.get("tz_num"));
								trainVo.setWz_num((String) dto.get("wz_num"));
								trainVo.setYw_num((String) dto.get("yw_num"));
								trainVo.setYz_num((String) dto.get("yz_num"));
								trainVo.setZe_num((String) dto.get("ze_num"));
								trainVo.setZy_num((String) dto.get("zy_num"));
								trainVo.setSwz_num((String) dto.get("swz_num"));
								trainVo.setGg_num((String) dto.get("gg_num"));
								trainVo.setYb_num((String) dto.get("yb_num"));
								// Items are appended to the list field, so they accumulate across
								// calls and are never cleared here.
								list.add(trainVo);
								
							}
							// The list is bound once, after every element has been parsed.
							initListView(list);
						} else {
							Toast.makeText(SearchResultActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(SearchResultActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SearchResultActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
	
	//初始化显示表
	private void initListView(ArrayList<TrainItemDetailVo> list) {
		// A fresh adapter is built from the given list on each call, and setAdapter then attaches
		// it to the ListView.
		adapter=new TranAdapter(list, SearchResultActivity.this);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		
			
	}

	protected void onDestroy() {
		super.onDestroy();
	}

}
