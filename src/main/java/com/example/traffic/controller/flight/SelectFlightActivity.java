/*
 * Holds two pages in a ViewPager, domestic (FlightFragmentChina) at index 0 and international
 * (FlightFragmentInter) at index 1, with a tab label for each above it. Clicking a label moves the
 * pager to that page. onPageSelected runs after both taps and swipes and restyles the labels: the
 * current one becomes white with its left or right background, and the other takes the
 * traffic_type colour with no background. The back image finishes the activity.
 */
package com.example.traffic.controller.flight;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnebex.traffic.R;
import com.example.traffic.controller.adapter.MyFragmentPagerAdapter;
import com.example.traffic.controller.fragment.FlightFragmentChina;
import com.example.traffic.controller.fragment.FlightFragmentInter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 航班选择界面
 *
 */
@SuppressLint("DefaultLocale")
public class SelectFlightActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private TextView china, inter; //国内机票 国际机票
	private ImageView back;//返回按钮
	private ViewPager viewPager;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.select_flight);
		// The action bar is hidden because the layout supplies its own back button and tab labels.
		getActionBar().hide();
		this.initView();
	}

	/**
	 * 初始化数据
	 */
	public void initView() {
		back = getView(R.id.select_back);
		china = getView(R.id.china_flight);
		inter = getView(R.id.International_flight);
		viewPager = getView(R.id.select_viewpager);

		back.setOnClickListener(this);
		china.setOnClickListener(this);
		inter.setOnClickListener(this);

		// The order of this list sets the page indexes that onClick and onPageSelected use.
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new FlightFragmentChina());
		list.add(new FlightFragmentInter());

		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), list);
		viewPager.setAdapter(adapter);
		// The page listener is attached after this call, so the tab styling for page 0 at start
		// comes from the layout and not from onPageSelected.
		viewPager.setCurrentItem(0);// 设置初始显示
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 获取组件的方法
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		try {
			// The unchecked cast lets the type of the field being assigned decide E.
			return (E) findViewById(id);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			// 返回按钮的监听
			case R.id.select_back:
				this.finish();
				break;
			// 国内机票的监听
			case R.id.china_flight:
				viewPager.setCurrentItem(0);
				break;
			// 国际机票的监听
			case R.id.International_flight:
				viewPager.setCurrentItem(1);
				break;
		}

	}



	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	public void onPageSelected(int position) {
		// Position 0 is the domestic page, and any other position is the international page.
		if (position == 0) {
			inter.setTextColor(getResources().getColor(R.color.traffic_type));
			china.setTextColor(getResources().getColor(R.color.color_white));
			china.setBackgroundResource(R.drawable.train_left);
			inter.setBackgroundDrawable(null);

		} else {
			china.setTextColor(getResources().getColor(R.color.traffic_type));
			inter.setTextColor(getResources().getColor(R.color.color_white));
			inter.setBackgroundResource(R.drawable.train_right);
			china.setBackgroundDrawable(null);
		}

	}
}
