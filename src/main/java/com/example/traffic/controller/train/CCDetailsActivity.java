/*
 * Shows the details of one train chosen from a search, using two independent GET requests built
 * from the launching Intent's extras. onCreate binds the views first. getData then stores the
 * extras in fields and asks queryTrainByFromTo for the single train's times and seat counts, which
 * fill the header text views and the seat list. initListview then asks queryTrainByCheci for a
 * second result that is shown in the upper list. initListview reads checi, train_date and
 * system_time, which getData sets, so getData must run first. Both requests use system_time as the
 * travel date when no train_date extra was given.
 */
package com.example.traffic.controller.train;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.melnebex.traffic.R;
import com.example.mysticklisttest.AntListView;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.TrainDetailVo;
import com.example.traffic.model.bean.TrainItemDetailVo;
import com.example.traffic.model.bean.TrainResultVoZZ;
import com.example.traffic.model.util.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 根据查询的车次（可以预定）进行车次详情展示
 */
public class CCDetailsActivity extends AbstractActivity {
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
	/**
	 * Arrival date computed by setData when the train arrives on a later day than it starts.
	 */
	private String tData;
	private String train_date;
	/**
	 * Fallback travel date sent by both requests when the Intent carries no train_date.
	 */
	private String system_time;
	private PicketAdapter picketAdapter;
	private ProgressDialog dialog;
	private String from_sta_code;
	private String to_sta_code;
	private String checi;
	/**
	 * Replaced by the parsed queryTrainByCheci result on each successful response.
	 */
	TrainResultVoZZ trainResult=new TrainResultVoZZ();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tran_activity_details);
		initView();
		getData();
		initListview();
	}

	private void initListview() {
		AjaxParams param=new AjaxParams();
		// The checi extra must be present because it is upper-cased here, so a code typed in
		// lowercase is sent in uppercase.
		param.put("checi", checi.toUpperCase());
		if(train_date==null){
			param.put("train_date", system_time);
		}else{
			param.put("train_date", train_date);
		}
		FinalHttp fh=new FinalHttp();
		// The action name and the encoded parameter string are passed to Constants.getParamsUrl to
		// form the request URL.
		fh.get(Constants.getParamsUrl("queryTrainByCheci", param.getParamString()), new AjaxCallBack<Object>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
				Toast.makeText(CCDetailsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if(t!=null){
					// The result is parsed straight into TrainResultVoZZ with no response code
					// check. A malformed body counts as a failed request.
					try {
						trainResult=JSON.parseObject(t.toString(),TrainResultVoZZ.class);
						setListView(trainResult);
					} catch (JSONException e) {
						Toast.makeText(CCDetailsActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(CCDetailsActivity.this,"没有数据",Toast.LENGTH_SHORT).show();
				}
			}
			// Wraps the whole parsed result in a TranzzAdapter and attaches it to the upper list.
			private void setListView(TrainResultVoZZ trainResult) {
				TranzzAdapter adapter=new TranzzAdapter(trainResult, CCDetailsActivity.this);
				adapter.notifyDataSetChanged();
				listview.setAdapter(adapter);
			}
		});
		
	}

	/**
	 * Fills the header from the queried train. The arrival date is the start date moved forward by
	 * day_difference days, so a day_difference of "2" shows the date two calendar days after
	 * departure. Calendar.add carries across month and year ends.
	 */
	private void setData(TrainItemDetailVo trainItem) {
		
		title.setText("-"+checi+"-");
		start_station_name.setText(trainItem.getFrom_station_name());
		end_station_name.setText(trainItem.getTo_station_name());
		start_time.setText(trainItem.getStart_time());
		station_train_code.setText(trainItem.getStation_train_code());
		arrive_time.setText(trainItem.getArrive_time());
		data_start.setText(trainItem.getStart_train_date());
		// A missing or "0" day_difference means the train arrives on its start date, so no date
		// arithmetic is needed.
		if(trainItem.getDay_difference()==null){
			data_arrive.setText(trainItem.getStart_train_date());
		}else{
			if(trainItem.getDay_difference().equals("0")){
				data_arrive.setText(trainItem.getStart_train_date());
			}else{
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				Date dd;
				try {
					dd = df.parse(trainItem.getStart_train_date());
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(dd);
					// day_difference must hold a whole number in string form for Integer.parseInt.
					calendar.add(Calendar.DATE,Integer.parseInt(trainItem.getDay_difference()));
					tData = df.format(calendar.getTime());
				} catch (ParseException e) {
					// If the start date is not in yyyy-MM-dd form, tData keeps its earlier value,
					// which is null on the first call, and that value is shown.
					e.printStackTrace();
				}
				data_arrive.setText(tData);
			}
			
		}
		lishi.setText("耗时"+trainItem.getLishi());
	}

	private void initView() {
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
	}

	private FinalHttp fh;
	/**
	 * Reads all five extras into fields, then requests the train's details between the two
	 * stations. The response drives both the header and the seat list.
	 */
	private void getData() {
		Intent intent=getIntent();
		from_sta_code=intent.getStringExtra("from_sta_code");
		to_sta_code=intent.getStringExtra("to_sta_code");
		train_date=intent.getStringExtra("train_date");
		system_time=intent.getStringExtra("system_time");
		checi=intent.getStringExtra("checi");
		AjaxParams param=new AjaxParams();
		param.put("from_sta_code", from_sta_code);
		param.put("to_sta_code", to_sta_code);
		if(train_date==null){
			param.put("train_date", system_time);
		}else{
			param.put("train_date", train_date);
		}
		param.put("checi", checi.toUpperCase());
		fh=new FinalHttp();
		// The ProgressDialog shown in onStart is dismissed by both onSuccess and onFailure.
		fh.get(Constants.getParamsUrl("queryTrainByFromTo", param.getParamString()), new AjaxCallBack<Object>() {
			
			@Override
			public void onFailure(Throwable t, int errorNo,
					String strMsg) {
				dialog.dismiss();
				Toast.makeText(CCDetailsActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is created only when the request starts. onSuccess and onFailure
				// dismiss it.
				dialog = new ProgressDialog(CCDetailsActivity.this);
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setTitle("温馨提示");
				dialog.setMessage("拼命加载中,请稍后！");
				dialog.show();
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				dialog.dismiss();
				// Compares the response object with the text "{}". A null or empty-object response
				// counts as a failed request.
				if(t==null||t.equals("{}")){
					Toast.makeText(CCDetailsActivity.this,"请求数据失败",Toast.LENGTH_SHORT).show();
				}else{
					TrainDetailVo result=JSONObject.parseObject(t.toString(),TrainDetailVo.class);
					if(result!=null){
						// Only resCode "0000" is treated as success. A missing or different code
						// shows the failure toast. A null result from parsing shows nothing.
						if(result.getResCode()!=null&&result.getResCode().equals("0000")){
							// The single queryLeftNewDTO record feeds both the header text and the
							// seat-count adapter.
							TrainItemDetailVo trainItem=result.getData().getQueryLeftNewDTO();
							setData(trainItem);
							picketAdapter = new PicketAdapter(trainItem,CCDetailsActivity.this);
							listview_picket.setAdapter(picketAdapter);
						}else{
							Toast.makeText(CCDetailsActivity.this,"请求数据失败",Toast.LENGTH_SHORT).show();
						}
					}
				}
				
			}
		});
	}

}
