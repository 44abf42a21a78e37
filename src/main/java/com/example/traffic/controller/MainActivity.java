/*
 * Hosts three tab fragments in one container and switches by hiding the current one and showing
 * the chosen one. Each tab therefore keeps its views and state instead of being recreated. The
 * fragments are tagged "tab0" to "tab2" on first creation so the restore branch can find them
 * again. current tracks which fragment the next switch hides.
 */
package com.example.traffic.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.melnebex.traffic.R;
import com.example.traffic.controller.fragment.HomeFragment;
import com.example.traffic.controller.fragment.ToplineFragment;
import com.example.traffic.controller.fragment.WZFragment;

/**
 * 启动界面：底部三个标签（首页、头条、违章），对应的 fragment 在同一个容器里显示和隐藏。
 */
public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * The index matches the tab order: 0 home, 1 headlines, 2 violations.
	 */
	private Fragment[] fragments;
	private Fragment current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		FragmentManager fm = getSupportFragmentManager();
		if (savedInstanceState == null) {
			fragments = new Fragment[] { new HomeFragment(), new ToplineFragment(),
					new WZFragment() };
			FragmentTransaction ft = fm.beginTransaction();
			for (int i = 0; i < fragments.length; i++) {
				// The restore branch uses these tags to find the fragments again.
				ft.add(R.id.fl_activitymain_frg, fragments[i], "tab" + i);
			}
			// 首页不隐藏：它的 onHiddenChanged 要用到还没建好的视图
			ft.hide(fragments[1]).hide(fragments[2]).commit();
		} else {
			// 系统重建时三个标签页已随状态恢复（隐藏或显示如前），选中的按钮恢复时再切换
			fragments = new Fragment[] { fm.findFragmentByTag("tab0"),
					fm.findFragmentByTag("tab1"), fm.findFragmentByTag("tab2") };
		}
		// Starts as the home tab, which the first switch hides.
		current = fragments[0];
		RadioGroup group = (RadioGroup) findViewById(R.id.mainRadioGroup);
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment next;
		// Any id other than the two handled here maps to the home tab.
		switch (checkedId) {
		case R.id.mainToplinesRb:
			next = fragments[1];
			break;
		case R.id.mainWeizhangRb:
			next = fragments[2];
			break;
		default:
			next = fragments[0];
			break;
		}
		// commit schedules the transaction, and it runs later on the main thread.
		getSupportFragmentManager().beginTransaction().hide(current).show(next)
				.commit();
		current = next;
	}
}
