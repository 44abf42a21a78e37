/*
 * Shows the details of a train whose TrainItemDetailVo arrives serialized in the Intent's "bundle"
 * extra under the key "trainItemDetail". The header and the seat list are filled straight away
 * from that object, with no network call. getMessage then asks queryTrainByCheci, using the
 * object's train code and start date, for the train's stops. It turns each entry of
 * trainQujianList into a TrainItemDetailVo01 and shows them through TranCheCiAdapter. initView
 * needs trainItemDetail already set because it builds the PicketAdapter from it, and setData needs
 * initView's views, which fixes the call order in onCreate.
 */
package com.example.traffic.controller.train;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.melnebex.traffic.R;
import com.example.mysticklisttest.AntListView;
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

/**
 * 根据查询车次进行车次详情展示 使用的bean是TrainItemDetailVo01
 */
public class DetailsActivity extends AbstractActivity {

	private TextView title;
	private TextView start_station_name;
	private TextView start_time;
	private TextView end_station_name;
	private TextView station_train_code; // 车次
	private TextView lishi;
	private TextView arrive_time;
	private TextView data_start; // 起始时间
	private TextView data_arrive; // 到达时间
	private AntListView listview;
	private AntListView listview_picket;
	private String tData;
	/**
	 * Most recently built stop. Each loop pass overwrites it before adding it to list.
	 */
	private TrainItemDetailVo01 trainStop;
	/**
	 * Stops parsed from the latest successful response. It is rebuilt from empty on each one.
	 */
	private ArrayList<TrainItemDetailVo01> list;
	private PicketAdapter picketAdapter;
	private TrainItemDetailVo trainItemDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tran_activity_details);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		// Requires the "bundle" extra and its serialized "trainItemDetail" entry to be present.
		trainItemDetail = (TrainItemDetailVo) bundle.getSerializable("trainItemDetail");
		initView();
		setData();
		getMessage();
	}

	/**
	 * Queries the stop list for this train. The train code is sent exactly as stored in
	 * trainItemDetail.
	 */
	private void getMessage() {
		AjaxParams params = new AjaxParams();
		String station_train_code = trainItemDetail.getStation_train_code();
		String start_train_date = trainItemDetail.getStart_train_date();
		params.put("checi", station_train_code);
		params.put("train_date", start_train_date);
		FinalHttp fh = new FinalHttp();
		fh.get(Constants.getParamsUrl("queryTrainByCheci", params.getParamString()), new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(DetailsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (t == null) {
					Toast.makeText(DetailsActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
				} else {
					// A fresh list per response keeps stops from an earlier callback out of the
					// new adapter.
					list = new ArrayList<TrainItemDetailVo01>();
					try {
						JSONObject object = new JSONObject(t.toString());
						// Only code "0000" builds the list. Any other code shows nothing and gives
						// no toast.
						String code = object.getString("code");
						if (code.equals("0000")) {
							JSONArray jsonArray = object.getJSONArray("trainQujianList");
							for (int i = 0; i < jsonArray.length(); i++) {
								// Each stop must carry all eight string fields. One missing key
								// throws JSONException and abandons the whole list.
								JSONObject stopObject = jsonArray.getJSONObject(i);
								String arrive_time = stopObject.getString("arrive_time");
								String id = stopObject.getString("id");
								String station_name = stopObject.getString("station_name");
								String station_code = stopObject.getString("station_code");
								String start_time = stopObject.getString("start_time");
								String stopover_time = stopObject.getString("stopover_time");
								String station_no = stopObject.getString("station_no");
								String train_no = stopObject.getString("train_no");
								trainStop = new TrainItemDetailVo01(arrive_time, id, station_name, station_code, start_time, stopover_time, station_no,
										train_no);
								list.add(trainStop);
							}
							initListView(list);

						}
					} catch (JSONException e) {
						// A malformed body or a missing key only prints the stack trace, and the
						// stop list is not shown.
						e.printStackTrace();
					}
				}
			}

			// Binds the parsed stops to the lower list through TranCheCiAdapter.
			private void initListView(ArrayList<TrainItemDetailVo01> list) {
				TranCheCiAdapter adapter = new TranCheCiAdapter(list, DetailsActivity.this);
				listview.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		});
	}

	public void initView() {
		title = (TextView) findViewById(R.id.title);
		start_station_name = (TextView) findViewById(R.id.start_station_name);
		start_time = (TextView) findViewById(R.id.start_time);
		data_start = (TextView) findViewById(R.id.data_start);
		data_arrive = (TextView) findViewById(R.id.data_arrive);
		arrive_time = (TextView) findViewById(R.id.arrive_time);
		end_station_name = (TextView) findViewById(R.id.end_station_name);
		station_train_code = (TextView) findViewById(R.id.station_train_code);
		lishi = (TextView) findViewById(R.id.lishi);
		listview = (AntListView) findViewById(R.id.listview);
		listview_picket = (AntListView) findViewById(R.id.listview_picket);
		picketAdapter = new PicketAdapter(trainItemDetail, this);
		listview_picket.setAdapter(picketAdapter);
	}

	/**
	 * Copies the passed train into the header. The arrival date is the start date plus
	 * day_difference days, so "1" shows the next calendar day and "0" shows the start date itself.
	 */
	private void setData() {
		title.setText("-" + trainItemDetail.getStation_train_code() + "-");
		start_station_name.setText(trainItemDetail.getFrom_station_name());
		end_station_name.setText(trainItemDetail.getTo_station_name());
		start_time.setText(trainItemDetail.getStart_time());
		station_train_code.setText(trainItemDetail.getStation_train_code());
		arrive_time.setText(trainItemDetail.getArrive_time());
		data_start.setText(trainItemDetail.getStart_train_date());
		String day_difference = trainItemDetail.getDay_difference();
		String d = trainItemDetail.getStart_train_date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dd;
		// The shifted date is computed before the "0" check. For "0" it equals the start date
		// anyway.
		try {
			dd = df.parse(d);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dd);
			// day_difference must be a non-null whole-number string. Only ParseException is caught
			// here, so a NumberFormatException from parseInt propagates.
			calendar.add(Calendar.DATE, Integer.parseInt(trainItemDetail.getDay_difference()));
			tData = df.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (day_difference.equals("0")) {
			data_arrive.setText(d);
		} else {
			data_arrive.setText(tData);
		}
		lishi.setText("耗时" + trainItemDetail.getLishi());

	}

}
