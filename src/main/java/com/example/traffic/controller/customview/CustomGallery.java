/*
 * Adds per-slide titles to the ad gallery: whenever the shown slide changes, titleView shows the
 * entry of titles at that position.
 */
package com.example.traffic.controller.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.traffic.model.widget.MyAdGallery;

import java.util.List;

/**
 * 带标题的轮播图：当前一张的标题显示在 titleView 里，不画圆点。
 */
public class CustomGallery extends MyAdGallery {

	private TextView titleView;
	private List<String> titles;

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start(Context context, List<String> urls, int[] defaultImages, int interval,
			TextView titleView, List<String> titles) {
		this.titleView = titleView;
		this.titles = titles;
		// Stores titleView and titles before starting, because showSelected reads them.
		start(context, urls.toArray(new String[urls.size()]), defaultImages, interval, null, 0, 0);
	}

	@Override
	protected void showSelected(int position) {
		super.showSelected(position);
		// titles needs one entry for each position, in the same order as urls.
		titleView.setText(titles.get(position));
	}
}
