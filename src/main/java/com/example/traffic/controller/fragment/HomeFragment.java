/*
 * A home screen that shows a list of headlines under a header holding a banner carousel and five
 * shortcut buttons. initView builds the header, sizes the banner, attaches the list adapter and
 * sends two requests through getLunbo, each tagged with this class's name. The two
 * onEventMainThread handlers accept only objects carrying that tag, and fill the banner or the
 * headline list from them. Event registration in onCreate and unregistration in onDestroy bracket
 * that exchange, and the banner timer runs from onResume until onStop.
 */
package com.example.traffic.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.pullview.AbPullListView;
import com.melnebex.traffic.R;
import com.example.traffic.controller.AbstractFragment;
import com.example.traffic.controller.adapter.TopLineListAdapter;
import com.example.traffic.controller.exam.ActivityExam;
import com.example.traffic.controller.kuaidi.KuaidiActivity;
import com.example.traffic.controller.lukuang.ActivitySSLK;
import com.example.traffic.controller.top.Detail_TopActivity;
import com.example.traffic.controller.train.TrainActivity;
import com.example.traffic.model.bean.ActivityListVo;
import com.example.traffic.model.bean.ActivityVo;
import com.example.traffic.model.bean.Topline;
import com.example.traffic.model.httputils.MyStringRequest;
import com.example.traffic.model.util.Constants;
import com.example.traffic.model.widget.MyAdGallery;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HomeFragment extends AbstractFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, MyAdGallery.MyOnItemClickListener {
	private MyAdGallery viewpager_main; // 轮播图
	ActivityListVo bannerResult;
	private String[] imageUrls;
	/**
	 * Passed to the banner's start together with the image URLs.
	 */
	private int[] imageId = { R.drawable.icon_default};
	private LinearLayout dot_layout;
	private ArrayList<ActivityVo> mActivityList;
	private AbPullListView listView;
	
	private TopLineListAdapter adapter;
	private long mExitTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here, before initView sends its requests, lets the onEventMainThread
		// handlers receive the replies; onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	@Override
	public int getViewId() {
		return R.layout.home_fragment;
	}

	@Override
	public void initView(View view) {
		
		listView = getView(view, R.id.home_listView);
		
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.home_header, null);
		setView(headerView);

		viewpager_main = getView(headerView, R.id.viewpager_main);
		dot_layout = getView(headerView, R.id.dot_layout);
		
		//获取屏幕的宽
		WindowManager wm = this.getActivity().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		//给滚动图设置大小  宽是手机的宽  高是按照比例算的结果
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width*3/8);
		// The banner takes the full screen width and 3/8 of it as height; on a 1080 px wide screen
		// that is 1080 x 405 after integer division.
		viewpager_main.setLayoutParams(params);
		
		listView.setOnItemClickListener(this);
		
		// Pull-to-refresh and load-more are off, so the list only ever holds what the single
		// headline request in getLunbo returns.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		//把头部滚动图添加到列表里，因为滚动图要和下方列表一起滚动，所以才把滚动图添加到列表头部。
		listView.addHeaderView(headerView);

		viewpager_main.setMyOnItemClickListener(this);
		adapter = new TopLineListAdapter(getActivity(), R.layout.home_list_item);
		//获取轮播图数据
        getLunbo();
		
		listView.setAdapter(adapter);
		
		

	}

	

	/**
	 * The tag check keeps out Topline replies meant for other screens; TopChildFragment tags its
	 * own with the class name plus its type. Items are appended and never cleared here, so each
	 * accepted reply adds rows.
	 */
	public void onEventMainThread(Topline topline) {
		if (topline != null && getClass().getName().equals(topline.getTag())) {
			if (topline.getCode().equals("0000")) {
				adapter.addItems(topline.getList());					
			}else {
				showToast(topline.getResMsg());
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		viewpager_main.startTimer();
	}

	@Override
	public void onStop() {
		viewpager_main.stopTimer();
		super.onStop();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Hiding and showing call the lifecycle methods directly, so the banner timer stops
			// while this screen is hidden and starts again when it is shown.
			onResume();
		}else {
			onStop();
		}
	}
	
	// 给头部的各个按钮设置点击监听
	public void setView(View view) {
		TextView  train = this.getView(view, R.id.home_train);
		TextView drive = this.getView(view, R.id.home_drive);
		TextView express = this.getView(view, R.id.home_express);
		TextView flight = this.getView(view, R.id.home_flight);
		TextView traffic = this.getView(view, R.id.home_traffic);		
		train.setOnClickListener(this);
		drive.setOnClickListener(this);
		express.setOnClickListener(this);
		flight.setOnClickListener(this);
		traffic.setOnClickListener(this);
	}

	public void  getLunbo(){
		ActivityListVo vo = new ActivityListVo();
		String url = Constants.getUrl("queryMainActivity");
		// Both requests carry the same class-name tag, and the handlers compare against it to pick
		// out their own replies.
		new MyStringRequest(getActivity(), url, vo.setTag(getClass().getName()));
		String params = "pagesize=25&istop=0102";
		Topline tpl = new Topline();
		new MyStringRequest(getActivity(), Constants.getParamsUrl("queryTops", params), tpl.setTag(getClass().getName()));
	}
	public void onEventMainThread(ActivityListVo lunbo) {
		if (lunbo != null && getClass().getName().equals(lunbo.getTag())) {
			// The whole reply is kept, and its list is kept in mActivityList so a banner click
			// index maps back to the same entry.
			bannerResult = lunbo;
			if (lunbo.getCode().equals("0000")) {
				mActivityList = lunbo.getList();
				if (mActivityList != null && mActivityList.size() != 0) {
					// One full image URL is built per entry by prefixing IMAGE_URL to its image
					// path, in list order, so index i in the banner is entry i.
					imageUrls = new String[mActivityList.size()];
					for (int i = 0; i < mActivityList.size(); i++) {
						imageUrls[i] = Constants.IMAGE_URL
								+ mActivityList.get(i).getImg();
					}

					
					viewpager_main.start(getActivity(), imageUrls, imageId, 3000,
							dot_layout, R.drawable.point_yellow_lighted,
							R.drawable.point_yellow_normal);
				} else {
					// A null or empty list hides the banner instead of starting it.
					viewpager_main.setVisibility(View.GONE);
				}
			} else {
				showToast(lunbo.getResMsg());
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁 解除EventBus的注解
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_train: 			
			intent.setClass(getActivity(), TrainActivity.class);
			intent.putExtra("value", 0);		//传递值0，选中列表的0项，就是火车。
			startActivity(intent);
			break;		
		case R.id.home_flight:		//飞机
			intent.setClass(getActivity(), TrainActivity.class);
			intent.putExtra("value", 1);		//传递值1，选中列表的1项，就是飞机
			startActivity(intent);
			break;
		case R.id.home_traffic:		//路况
			intent.setClass(getActivity(), ActivitySSLK.class);
			startActivity(intent);
			break;
		case R.id.home_drive:		//模拟考试
			intent.setClass(getActivity(), ActivityExam.class);
			startActivity(intent);
			break;
		case R.id.home_express: //快递
			intent.setClass(getActivity(), KuaidiActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The offset of 2 skips the pull list's own header and the banner header, so clicking
		// position 2 opens the first headline.
		Topline.ListEntity topline = adapter.getItem(position - 2);
		String url = topline.getHtmlurl();

		Intent intent = new Intent(getActivity(), Detail_TopActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", topline.getTitle());
		startActivity(intent);
	}


	@Override
	public void onItemClick(int curIndex) {
		ActivityVo av = mActivityList.get(curIndex);
		String url;
		// A 0701 entry with a non-empty url uses it as is, and a 0702 entry with a non-empty url
		// gets Constants.URL prefixed; for example, 0702 with url "a/b" gives Constants.URL +
		// "a/b". Any other case passes the raw url on, which may be empty.
		if (av.getType().equals("0701")&&!TextUtils.isEmpty(av.getUrl())){
			url = av.getUrl();
		}
		else if(av.getType().equals("0702")&&!TextUtils.isEmpty(av.getUrl())){
			url = Constants.URL + av.getUrl();
		}else{
			url = av.getUrl();
		}
		// 点击广告，跳转到详情界面
		Log.i("tag", "===="+url);
		Intent intent = new Intent(getActivity(), Detail_TopActivity.class);
		
		intent.putExtra("url", url);
		intent.putExtra("title", "中国交通");
		startActivity(intent);
	}
}
