/*
 * Same whole-height measuring as AntListView under another name. It only adds the constructor that
 * layout inflation uses.
 */
package com.example.traffic.controller.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.example.mysticklisttest.AntListView;

/**
 * 放在 ScrollView 里的 ListView，与 AntListView 相同：所有行都显示出来。
 */
public class MyCustomListView extends AntListView {

	public MyCustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
