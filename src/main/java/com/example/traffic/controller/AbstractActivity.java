/*
 * Wraps each page's layout in a shared frame with a title bar. setContentView(int) inflates the
 * frame first, then inflates the page's layout into the frame's main_layout container, then wires
 * up the title and the back button. Subclasses must call setContentView(int) before using mTitle.
 */
package com.example.traffic.controller;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melnebex.traffic.R;

/**
 * 带标题栏的界面基类：setContentView 把页面放进 abstart_main 的标题栏下面，mTitle 是标题，返回键关闭页面。
 */
public class AbstractActivity extends FragmentActivity {

	protected TextView mTitle;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.abstart_main);
		// Passing the container as root attaches the page layout inside it, under the title bar.
		LayoutInflater.from(this).inflate(layoutResID,
				(ViewGroup) findViewById(R.id.main_layout));
		mTitle = getView(R.id.top_title);
		getView(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 获取组件的方法
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		// The cast is unchecked. A wrong target type fails with ClassCastException where the
		// result is assigned, and a missing id gives null.
		return (E) findViewById(id);
	}

	public void showToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
