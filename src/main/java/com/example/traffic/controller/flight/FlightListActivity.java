/*
 * Lists the flights between two places on one date. onCreate reads the "time", "from", "to" and
 * "title" extras and shows a progress dialog. initView sets up a WebView and a pull list with
 * pull-to-refresh and load-more turned off, and setData sends a Volley queryFlightList request on
 * the shared TrafficApplication queue. The "type" field of the JSON reply picks the display: "1"
 * loads the returned URL in the WebView and hides the list layout, while "2" with code "0000"
 * parses a FlightList into the adapter and shows the list. Tapping a row opens
 * FlightDetailActivity with that flight number and the same date.
 */
package com.example.traffic.controller.flight;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractActivity;
import com.example.traffic.controller.TrafficApplication;
import com.example.traffic.controller.adapter.FlightListAdapter;
import com.example.traffic.model.bean.FlightList;
import com.example.traffic.model.util.Constants;
import com.example.traffic.model.util.LogUtil;


/**
 * 航班列表界面
 *
 */
public class FlightListActivity extends AbstractActivity implements
		AdapterView.OnItemClickListener {
	private LinearLayout layout;
	private AbPullListView listView;
	private FlightListAdapter adapter;
	/**
	 * Filled from the intent in onCreate; time is shown above the list and also passed on as the
	 * date for the detail screen.
	 */
	private String time, from, to,title;
	private TextView date;
	private WebView webView;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flight_list);
		Intent intent = getIntent();
		time = intent.getStringExtra("time");
		from = intent.getStringExtra("from");
		to = intent.getStringExtra("to");
		title = intent.getStringExtra("title");
		
		// Shown before the request is sent and dismissed in both the success and the error
		// listener.
		dialog = new ProgressDialog(this);
		dialog.setMessage("正在加载...");
		dialog.show();
		initView();
		setData();
	}

	/**
	 * 初始化数据
	 */
	private void initView() {
		webView = getView(R.id.flight_list_webview);
		// 网页使用JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		WebSettings webSettings = webView.getSettings();  
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		this.listView = getView(R.id.flight_listView);
		this.date = getView(R.id.flight_list_date);
		this.layout = getView(R.id.flight_bottom_layout);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);

		listView.setOnItemClickListener(this);
		date.setText(time);
		mTitle.setText(title);
	}

	/**
	 * 设置数据
	 */
	public void setData() {
		// "to" is sent as arr and "from" as dep.
		String param = "type=1&arr=" + to + "&dep=" + from + "&date=" + time;
		adapter=new FlightListAdapter(this, R.layout.flight_list_item);
		StringRequest request = new StringRequest(Constants.getParamsUrl("queryFlightList",param), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject object = JSON.parseObject(response);
				String type = object.getString("type");
				if(type.equals("1")){//返回网页地址
					String url = object.getString("result");
					webView.setVisibility(View.VISIBLE);
					layout.setVisibility(View.GONE);
					setWeb(webView, url);
					LogUtil.i("====="+url);
				}else if(type.equals("2")){//返回航班列表
					//判断是否有结果集返回
					if(object.getString("code").equals("0000")){
						FlightList flightList = JSON.parseObject(response,FlightList.class);
						webView.setVisibility(View.GONE);
						layout.setVisibility(View.VISIBLE);
						adapter.addItems(flightList.getResult());
						listView.setAdapter(adapter);
					}
				}
				// Reached for every reply type, including a code other than "0000", which leaves
				// both the WebView and the list layout as they were.
				dialog.dismiss();
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToastMessage("网络异常");
				dialog.dismiss();
			}
		});
		TrafficApplication.requestQueue.add(request);
	}

	/**
	 * ListView的条目监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull list counts its header as position 0, so the first flight row at position 1
		// maps to adapter item 0.
		FlightList.ResultEntity entity = adapter.getItem(position-1);// -1  表示不包含头部列表
		Intent intent = new Intent(this, FlightDetailActivity.class);
		intent.putExtra("flightNo", entity.getFlightNo());
		intent.putExtra("date", time);
		startActivity(intent);
	}

	/**
	 * Loads the URL, and the client loads each later link in the same WebView and returns true, so
	 * navigation stays inside this screen.
	 */
	public void setWeb(WebView webView,String url) {
		webView.loadUrl(url);
		// 使链接在webview中开启而并非跳转到浏览器
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
}
