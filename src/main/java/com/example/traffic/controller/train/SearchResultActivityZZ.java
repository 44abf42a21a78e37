/*
 * Lets the user pick a boarding stop and an alighting stop on one train's route, named by the
 * "checi" extra, and then opens CCDetailsActivity for that segment. onCreate finds the views and
 * sets today's date, getMessage requests the route for that train and date, and listenerListView
 * installs the tap handling. The success callback replaces trainResult and binds it to a new
 * TranzzAdapter. Taps keep at most two chosen rows in mChoice, keyed by list position; the button
 * is enabled only when exactly two are chosen, and it orders the pair by position so the lower row
 * becomes the start.
 */
package com.example.traffic.controller.train;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.melnebex.traffic.R;
import com.example.mysticklisttest.AntListView;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.model.bean.TrainItemDetailVoZZ;
import com.example.traffic.model.bean.TrainResultVoZZ;
import com.example.traffic.model.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class SearchResultActivityZZ extends AbstractActivity{
	
	private FinalHttp fh;
	private TranzzAdapter adapter;
	
	private String Time;
	private String system_time;
	/**
	 * The train number from the launching Intent, sent in the query and forwarded unchanged to
	 * CCDetailsActivity.
	 */
	private String checi;
	
	private AntListView listView;
	private Button btn;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_resultzz);
		initView();
		getMessage();
		// The listener is installed after the request is sent; each tap reads whatever trainResult
		// holds at that moment.
		listenerListView();
	}
	
	/**
	 * Maps list position to the chosen item; it never holds more than two entries, because a third
	 * selection is refused while two are present.
	 */
	private HashMap<Integer, TrainItemDetailVoZZ> mChoice;
	private void listenerListView() {
		mChoice = new HashMap<Integer, TrainItemDetailVoZZ>();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads from trainResult, which is replaced when the response arrives; a tap before that
				// finds an empty result.
				TrainItemDetailVoZZ trainVo = trainResult.getTrainQujianList().get(position);
				// Tapping a chosen row clears it and frees a slot; otherwise the row is chosen
				// only if fewer than two are held. For example, with rows 3 and 7 chosen, tapping
				// 5 leaves it unchosen, while tapping 3 frees the slot for another row.
				if(trainVo.isSelect()){  
	                trainVo.setSelect(false);//先取反，便于选中之后判断留下的对象  
	                mChoice.remove(position);
	            }else{  
	            	if(mChoice.size()<2){
	            		trainVo.setSelect(true);
	            		mChoice.put(position, trainVo);//将点击的对象添加
	            	}else{
	            		trainVo.setSelect(false);
	            	}
	            }  
	            // Redraws the rows after the select flags change.
	            adapter.notifyDataSetChanged();
	            // The button's color and enabled state follow the count, so a journey can be
	            // submitted only with exactly two stops.
	            if(mChoice.size()==2){
	            	btn.setBackgroundColor(Color.parseColor("#975553"));
	            	btn.setEnabled(true);
	            }else{
	            	btn.setBackgroundColor(Color.GRAY);
	            	btn.setEnabled(false);
	            }
	            // The click listener is replaced on every tap; it reads mChoice when clicked, not
	            // when it was set.
	            btn.setOnClickListener(new View.OnClickListener(){
	    			@Override
	    			public void onClick(View v) {
	    				ArrayList<Integer> position_List = new ArrayList<Integer>();
	    				// HashMap iteration order is not the tap order, so the two keys are
	    				// compared below instead of being trusted by position.
	    				Iterator<Map.Entry<Integer, TrainItemDetailVoZZ>> iter = mChoice.entrySet().iterator();
	    				while (iter.hasNext()) {
	    					Map.Entry<Integer, TrainItemDetailVoZZ> entry = iter.next();
	    					Integer key = entry.getKey();
	    					position_List.add(key);//获取站位  
	    				}
	    				TrainItemDetailVoZZ trainStart;
	    				TrainItemDetailVoZZ trainEnd;
	    				// Compares the two positions so the start is the earlier stop on the
	    				// route; for example, keys 7 and 3 give start row 3 and end row 7.
	    				if(position_List.get(0)>position_List.get(1)){
	    					trainStart = mChoice.get(position_List.get(1));
	    					trainEnd = mChoice.get(position_List.get(0));
	    				}else{
	    					trainStart = mChoice.get(position_List.get(0));
	    					trainEnd = mChoice.get(position_List.get(1));
	    				}
	    				Intent intent = new Intent();
	    				intent.putExtra("from_sta_code", trainStart.getStation_code());
	    				intent.putExtra("to_sta_code", trainEnd.getStation_code());
	    				// Time may be null here, so system_time is sent as well.
	    				intent.putExtra("train_date", Time);
	    				intent.putExtra("system_time", system_time);
	    				intent.putExtra("checi", checi);
	    				intent.setClass(SearchResultActivityZZ.this, CCDetailsActivity.class);
	    				startActivity(intent);
	    			}	
	    		});
			}
		});
	}

	public void initView() {
		btn=(Button) findViewById(R.id.btn);
		mTitle.setText("选择出发地——>目的地");
		listView = (AntListView) findViewById(R.id.listview_train_zz);
		Intent intent = this.getIntent();
		this.Time = intent.getStringExtra("time");
		this.checi = intent.getStringExtra("checi");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		this.system_time = formatter.format(curDate);
	}
	
	// 获取车次列表信息
	TrainResultVoZZ trainResult = new TrainResultVoZZ();
	private void getMessage() {
		AjaxParams param = new AjaxParams();
		param.put("checi", checi);
		param.put("train_date", Time);
		// With no "time" extra, the query uses today's date.
		if (this.Time == null) {
			param.put("train_date", system_time);
		} else {
			param.put("train_date", this.Time);
		}
		this.fh = new FinalHttp();
		this.fh.get(Constants.getParamsUrl("queryTrainByCheci", param.getParamString()), new AjaxCallBack<Object>() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(SearchResultActivityZZ.this, "请求失败", Toast.LENGTH_SHORT).show();
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (t != null) {
					// The whole body is mapped to TrainResultVoZZ with no check of a status code; a
					// body that is not JSON counts as a failed request.
					try {
						// Replacing trainResult is what lets later taps index into the new route
						// list.
						trainResult = JSON.parseObject(t.toString(), TrainResultVoZZ.class);
						initListView(trainResult);
					} catch (JSONException e) {
						Toast.makeText(SearchResultActivityZZ.this, "请求失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SearchResultActivityZZ.this, "没有数据", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}
	//初始化显示表
	private void initListView(TrainResultVoZZ list) {
		// The adapter is rebuilt from the whole result and attached to the list view.
		adapter=new TranzzAdapter(list, SearchResultActivityZZ.this);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
			
	}
	
}
